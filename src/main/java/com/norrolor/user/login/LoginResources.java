/*
 * Groups the login screens' resource ids by kind, each nested class mirroring R's nested class of
 * the same name. The explicit import is needed because this class sits in the login subpackage,
 * while the resources belong to com.norrolor.user's R, the same R that AppResources reads. Values
 * are read when each nested class is first initialized.
 */
package com.norrolor.user.login;

import com.norrolor.user.R;

/**
 * Resource ids of the login screens, each read from the generated R so they stay in step with the
 * packaged table.
 */
public final class LoginResources {
    /**
     * The common_ animations here have the same values as in AppResources.anim, since both read
     * one R; common_open_out_to_left is not exposed here.
     */
    public static final class anim {
        public static final int common_exit_in_from_left = R.anim.common_exit_in_from_left;
        public static final int common_exit_out_to_left = R.anim.common_exit_out_to_left;
        public static final int common_exit_out_to_right = R.anim.common_exit_out_to_right;
        public static final int common_open_in_from_left = R.anim.common_open_in_from_left;
        public static final int common_open_in_from_right = R.anim.common_open_in_from_right;
    }

    /**
     * Color resource ids, resolved through the resources into a color value before use.
     */
    public static final class color {
        public static final int common_white = R.color.common_white;
        public static final int login_input_hint_grey = R.color.login_input_hint_grey;
        public static final int login_text_blue = R.color.login_text_blue;
    }

    /**
     * Drawable ids, resolved into Drawables through the resources or passed where an id is
     * accepted.
     */
    public static final class drawable {
        public static final int login_input_clear_24dp = R.drawable.login_input_clear_24dp;
        public static final int login_input_hide_password_24dp = R.drawable.login_input_hide_password_24dp;
        public static final int login_input_show_password_24dp = R.drawable.login_input_show_password_24dp;
    }

    /**
     * View ids from the login layouts; loading_view has the same value as
     * AppResources.id.loading_view.
     */
    public static final class id {
        public static final int back_close = R.id.back_close;
        public static final int back_login = R.id.back_login;
        public static final int forget_send_btn = R.id.forget_send_btn;
        public static final int linear_content = R.id.linear_content;
        public static final int loading_view = R.id.loading_view;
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

    /**
     * Layout ids, passed to a LayoutInflater or setContentView.
     */
    public static final class layout {
        public static final int login_activity_layout = R.layout.login_activity_layout;
        public static final int login_forget_password_fragment_layout = R.layout.login_forget_password_fragment_layout;
        public static final int login_fragment_layout = R.layout.login_fragment_layout;
        public static final int login_register_fragment_layout = R.layout.login_register_fragment_layout;
        public static final int login_reset_password_fragment_layout = R.layout.login_reset_password_fragment_layout;
    }

    /**
     * String resource ids, read as text through getString on a Context or Resources.
     */
    public static final class string {
        public static final int login_error_default = R.string.login_error_default;
        public static final int login_failed_account = R.string.login_failed_account;
        public static final int login_failed_no_register = R.string.login_failed_no_register;
        public static final int login_fetch_sms_code_err = R.string.login_fetch_sms_code_err;
        public static final int login_password_can_input = R.string.login_password_can_input;
        public static final int login_reg_sms_code_fetch_btn_text = R.string.login_reg_sms_code_fetch_btn_text;
        public static final int login_reg_sms_code_invalid_phone_tip = R.string.login_reg_sms_code_invalid_phone_tip;
        public static final int login_reg_sms_code_success = R.string.login_reg_sms_code_success;
        public static final int login_reg_success = R.string.login_reg_success;
        public static final int login_reg_success_msg = R.string.login_reg_success_msg;
        public static final int login_register_failed_has_register = R.string.login_register_failed_has_register;
        public static final int login_register_failed_sms_code_err = R.string.login_register_failed_sms_code_err;
        public static final int login_reset_submit_btn_text = R.string.login_reset_submit_btn_text;
        public static final int login_reset_success = R.string.login_reset_success;
        public static final int login_success = R.string.login_success;
    }

    /**
     * login_editText is the attribute array given to obtainStyledAttributes. Each login_editText_
     * field is an index into the TypedArray it returns; for example, login_editText_login_x_prefix
     * picks out that attribute's value.
     */
    public static final class styleable {
        /**
         * Shares R's array object rather than copying it, so writing an element here also changes
         * R's array.
         */
        public static final int[] login_editText = R.styleable.login_editText;
        public static final int login_editText_login_x_clearDrawable = R.styleable.login_editText_login_x_clearDrawable;
        public static final int login_editText_login_x_disableClear = R.styleable.login_editText_login_x_disableClear;
        public static final int login_editText_login_x_disableTogglePwdDrawable = R.styleable.login_editText_login_x_disableTogglePwdDrawable;
        public static final int login_editText_login_x_hidePwdDrawable = R.styleable.login_editText_login_x_hidePwdDrawable;
        public static final int login_editText_login_x_prefix = R.styleable.login_editText_login_x_prefix;
        public static final int login_editText_login_x_showPwdDrawable = R.styleable.login_editText_login_x_showPwdDrawable;
    }
}
