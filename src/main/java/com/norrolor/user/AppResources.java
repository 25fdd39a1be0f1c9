/*
 * Groups the user centre's resource ids by kind, each nested class mirroring the nested class of R
 * with the same name. R resolves to com.norrolor.user.R because this class sits in that package,
 * so no import is needed. Each value is read from R when its nested class is first initialized. A
 * resource added to R is not reachable through this class until a matching line is added here.
 */
package com.norrolor.user;

/**
 * Resource ids of the user centre, each read from the generated R so they stay in step with the
 * packaged table.
 */
public final class AppResources {
    /**
     * Animation ids, given where a transition takes an enter and an exit animation by id.
     */
    public static final class anim {
        public static final int common_exit_in_from_left = R.anim.common_exit_in_from_left;
        public static final int common_exit_out_to_left = R.anim.common_exit_out_to_left;
        public static final int common_exit_out_to_right = R.anim.common_exit_out_to_right;
        public static final int common_open_in_from_left = R.anim.common_open_in_from_left;
        public static final int common_open_in_from_right = R.anim.common_open_in_from_right;
        public static final int common_open_out_to_left = R.anim.common_open_out_to_left;
    }

    /**
     * These are color resource ids, not color values; they must be resolved through the resources
     * before drawing.
     */
    public static final class color {
        public static final int common_primary = R.color.common_primary;
        public static final int feed_back_commit_btn_disable = R.color.feed_back_commit_btn_disable;
        public static final int linearitem_title = R.color.linearitem_title;
        public static final int user_home_bg = R.color.user_home_bg;
    }

    /**
     * Dimension ids; the pixel size depends on the device and is read through the resources, for
     * example with getDimensionPixelSize.
     */
    public static final class dimen {
        public static final int recycleview_item_spacing = R.dimen.recycleview_item_spacing;
        public static final int user_vip_card_img_height = R.dimen.user_vip_card_img_height;
        public static final int user_vip_card_img_width = R.dimen.user_vip_card_img_width;
    }

    /**
     * Drawable ids, passed where a resource id is accepted or resolved into a Drawable through the
     * resources.
     */
    public static final class drawable {
        public static final int ic_back = R.drawable.ic_back;
        public static final int user_arrow_right = R.drawable.user_arrow_right;
        public static final int user_login_default_icon = R.drawable.user_login_default_icon;
        public static final int user_vip_card_placeholder = R.drawable.user_vip_card_placeholder;
    }

    /**
     * View ids from the user centre layouts; the fields that R2.id also holds have the same values
     * here, since both read R.id.
     */
    public static final class id {
        public static final int about_us = R.id.about_us;
        public static final int agreement = R.id.agreement;
        public static final int app_bar = R.id.app_bar;
        public static final int app_bar_content = R.id.app_bar_content;
        public static final int check_upgrade = R.id.check_upgrade;
        public static final int commit = R.id.commit;
        public static final int common_question = R.id.common_question;
        public static final int contact = R.id.contact;
        public static final int content_container = R.id.content_container;
        public static final int content_view = R.id.content_view;
        public static final int custom_title = R.id.custom_title;
        public static final int custom_toolbar = R.id.custom_toolbar;
        public static final int error_container = R.id.error_container;
        public static final int error_group = R.id.error_group;
        public static final int error_refresh = R.id.error_refresh;
        public static final int exit = R.id.exit;
        public static final int exit_divider = R.id.exit_divider;
        public static final int feedback = R.id.feedback;
        public static final int head = R.id.head;
        public static final int info = R.id.info;
        public static final int load_result = R.id.load_result;
        public static final int loading_view = R.id.loading_view;
        public static final int name = R.id.name;
        public static final int phone = R.id.phone;
        public static final int progress = R.id.progress;
        public static final int retry_btn = R.id.retry_btn;
        public static final int root = R.id.root;
        public static final int rv_card = R.id.rv_card;
        public static final int start_game_switcher = R.id.start_game_switcher;
        public static final int time = R.id.time;
        public static final int tip_view = R.id.tip_view;
        public static final int version = R.id.version;
        public static final int vip = R.id.vip;
        public static final int website = R.id.website;
        public static final int webview_help = R.id.webview_help;
        public static final int wechat = R.id.wechat;
    }

    /**
     * Layout ids, passed to a LayoutInflater or setContentView.
     */
    public static final class layout {
        public static final int user_about_us_fragment_layout = R.layout.user_about_us_fragment_layout;
        public static final int user_activity_layout = R.layout.user_activity_layout;
        public static final int user_base_webview_fragment_layout = R.layout.user_base_webview_fragment_layout;
        public static final int user_feed_back_fragment_layout = R.layout.user_feed_back_fragment_layout;
        public static final int user_home_fragment_layout = R.layout.user_home_fragment_layout;
        public static final int user_vip_card_item_view = R.layout.user_vip_card_item_view;
        public static final int user_vip_center_fragment_layout = R.layout.user_vip_center_fragment_layout;
    }

    /**
     * String resource ids, read as text through getString on a Context or Resources.
     */
    public static final class string {
        public static final int user_about_us_cur_version = R.string.user_about_us_cur_version;
        public static final int user_about_us_user_agreement = R.string.user_about_us_user_agreement;
        public static final int user_common_question = R.string.user_common_question;
        public static final int user_exit_cancel = R.string.user_exit_cancel;
        public static final int user_exit_confirm = R.string.user_exit_confirm;
        public static final int user_exit_message = R.string.user_exit_message;
        public static final int user_exit_title = R.string.user_exit_title;
        public static final int user_feed_back = R.string.user_feed_back;
        public static final int user_feed_back_fail = R.string.user_feed_back_fail;
        public static final int user_feed_back_success = R.string.user_feed_back_success;
        public static final int user_home = R.string.user_home;
        public static final int user_home_about_us = R.string.user_home_about_us;
        public static final int user_home_balance = R.string.user_home_balance;
        public static final int user_home_expired = R.string.user_home_expired;
        public static final int user_home_get_balance_error = R.string.user_home_get_balance_error;
        public static final int user_home_has_expired = R.string.user_home_has_expired;
        public static final int user_home_login = R.string.user_home_login;
        public static final int user_vip_center = R.string.user_vip_center;
        public static final int user_vip_pay_fail = R.string.user_vip_pay_fail;
        public static final int user_wechat_copy_sucess = R.string.user_wechat_copy_sucess;
        public static final int user_wechat_copy_sucess_cancel = R.string.user_wechat_copy_sucess_cancel;
        public static final int user_wechat_copy_sucess_content = R.string.user_wechat_copy_sucess_content;
        public static final int user_wechat_copy_sucess_open = R.string.user_wechat_copy_sucess_open;
        public static final int user_wechat_uninstall = R.string.user_wechat_uninstall;
    }

    /**
     * TagLinearItemView is the attribute array given to obtainStyledAttributes.
     * TagLinearItemView_LIV_tagIcon is the index of that attribute in the TypedArray it returns.
     */
    public static final class styleable {
        /**
         * The field shares R's array object rather than copying it, so writing an element here
         * also changes R's array.
         */
        public static final int[] TagLinearItemView = R.styleable.TagLinearItemView;
        public static final int TagLinearItemView_LIV_tagIcon = R.styleable.TagLinearItemView_LIV_tagIcon;
    }
}
