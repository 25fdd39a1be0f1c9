/*
 * Copies each view id of the generated R class into a field of the same name under R2.id, for use
 * in @BindView and @OnClick annotations of the login screens. A view bound or clicked that way
 * needs a line here whose name matches its R.id name, since each value is read straight from R.id.
 */
package com.norrolor.user.login;

import com.norrolor.user.R;

/**
 * View ids for @BindView and @OnClick, compile-time constants equal to the generated R's.
 */
public final class R2 {
    /**
     * Named id like R.id, so references read R2.id.login_submit_btn and so on.
     */
    public static final class id {
        public static final int back_close = R.id.back_close;
        public static final int back_login = R.id.back_login;
        public static final int forget_send_btn = R.id.forget_send_btn;
        public static final int login_password = R.id.login_password;
        public static final int login_submit_btn = R.id.login_submit_btn;
        public static final int login_to_reset = R.id.login_to_reset;
        public static final int login_username = R.id.login_username;
        public static final int reg_password = R.id.reg_password;
        public static final int reg_phone_num = R.id.reg_phone_num;
        public static final int reg_protocol = R.id.reg_protocol;
        public static final int reg_sms_code = R.id.reg_sms_code;
        public static final int reg_sms_code_btn = R.id.reg_sms_code_btn;
        public static final int reg_submit_btn = R.id.reg_submit_btn;
        public static final int reset_new_password = R.id.reset_new_password;
        public static final int reset_sms_code = R.id.reset_sms_code;
        public static final int reset_sms_code_btn = R.id.reset_sms_code_btn;
        public static final int reset_submit_btn = R.id.reset_submit_btn;
        public static final int root_layout = R.id.root_layout;
    }
}
