/*
 * Gathers the resource ids of the acceleration screen into nested holder classes, one per resource
 * kind, so the screen's code names them through AcceleResources rather than through R directly.
 * Every constant is read from the field of R with the same name, so a renamed or removed resource
 * must be changed here too, or this class stops compiling. Three kinds have two holders each:
 * StringRes and string, ColorRes and color, and DrawableRes and drawable. A lookup has to check
 * both holders of its kind.
 */
package com.norrolor.accele;

import com.norrolor.boost.R;

/**
 * Resource ids of the acceleration screen, by kind.
 */
public class AcceleResources {

    /**
     * Layouts named for the activity and for its two fragments; AcceleActivity returns
     * accele_activity_layout from getLayoutId.
     */
    public static class Layout {
        public static final int accele_activity_layout = R.layout.accele_activity_layout;
        public static final int accele_fragment_layout = R.layout.accele_fragment_layout;
        public static final int accele_net_error_fragment_layout = R.layout.accele_net_error_fragment_layout;
    }

    /**
     * View ids. AcceleActivity finds add_shortcut here and places its fragments in accele_content.
     * The net_* ids and accele_btn, accele_desc, accele_time and accele_game are also listed in
     * R2.id, read from the same fields of R.
     */
    public static class Id {
        public static final int net_type = R.id.net_type;
        public static final int net_type_no = R.id.net_type_no;
        public static final int net_delay = R.id.net_delay;
        public static final int net_delay_no = R.id.net_delay_no;
        public static final int net_status = R.id.net_status;
        public static final int net_status_no = R.id.net_status_no;
        public static final int accele_btn = R.id.accele_btn;
        public static final int accele_desc = R.id.accele_desc;
        public static final int accele_time = R.id.accele_time;
        public static final int accele_game = R.id.accele_game;
        public static final int container_view = R.id.container_view;
        public static final int add_shortcut = R.id.add_shortcut;
        public static final int accele_content = R.id.accele_content;
    }

    /**
     * String ids for dialogs, toasts, delay and status labels, guides and errors; the three
     * strings outside this holder are in string below.
     */
    public static class StringRes {
        public static final int accele_change_game_dialog = R.string.accele_change_game_dialog;
        public static final int accele_change_game_dialog_content = R.string.accele_change_game_dialog_content;
        public static final int accele_balance_less_dialog = R.string.accele_balance_less_dialog;
        public static final int accele_balance_less_dialog_content = R.string.accele_balance_less_dialog_content;
        public static final int common_yes = R.string.common_yes;
        public static final int common_no = R.string.common_no;
        public static final int accele_toast_not_accele = R.string.accele_toast_not_accele;
        public static final int accele_toast_launch_game = R.string.accele_toast_launch_game;
        public static final int accele_toast_no_game = R.string.accele_toast_no_game;
        public static final int accele_net_delay_unit = R.string.accele_net_delay_unit;
        public static final int accele_net_status_excellent = R.string.accele_net_status_excellent;
        public static final int accele_net_status_good = R.string.accele_net_status_good;
        public static final int accele_net_status_bad = R.string.accele_net_status_bad;
        public static final int accele_shortcut_add_guide = R.string.accele_shortcut_add_guide;
        public static final int accele_start_game_guide = R.string.accele_start_game_guide;
        public static final int accele_fail = R.string.accele_fail;
        public static final int common_error_network_not_available = R.string.common_error_network_not_available;
    }

    /**
     * A lowercase holder with the open, close and network error strings, kept apart from
     * StringRes; none of its names also appear in StringRes.
     */
    public static class string {
        public static final int accele_open = R.string.accele_open;
        public static final int accele_close = R.string.accele_close;
        public static final int accele_net_error = R.string.accele_net_error;
    }

    public static class ArrayRes {
        public static final int accele_desc_tips = R.array.accele_desc_tips;
    }

    public static class IntegerRes {
        public static final int accele_slide_animation_time = R.integer.accele_slide_animation_time;
    }

    /**
     * Colors for the primary color and for the good and bad delay states; the four status colors
     * for start, success, error and stop are in color below.
     */
    public static class ColorRes {
        public static final int common_primary = R.color.common_primary;
        public static final int accele_net_status_good = R.color.accele_net_status_good;
        public static final int accele_net_status_bad = R.color.accele_net_status_bad;
    }

    public static class color {
        public static final int accele_status_start_color = R.color.accele_status_start_color;
        public static final int accele_status_success_color = R.color.accele_status_success_color;
        public static final int accele_status_error_color = R.color.accele_status_error_color;
        public static final int accele_status_stop_color = R.color.accele_status_stop_color;
    }

    /**
     * Drawables for the tips, the game download image, and the placeholder icon AcceleActivity
     * uses when the cache holds no game icon. It also holds four Wi-Fi and four mobile signal
     * levels, named optimal, good, middle and pool.
     */
    public static class DrawableRes {
        public static final int accele_smile_tip_normal = R.drawable.accele_smile_tip_normal;
        public static final int accele_smile_tip = R.drawable.accele_smile_tip;
        public static final int accele_download_game = R.drawable.accele_download_game;
        public static final int app_placeholder_icon = R.drawable.app_placeholder_icon;
        public static final int accele_activity_main_wifi_level_optimal = R.drawable.accele_activity_main_wifi_level_optimal;
        public static final int accele_activity_main_wifi_level_pool = R.drawable.accele_activity_main_wifi_level_pool;
        public static final int accele_activity_main_wifi_level_middle = R.drawable.accele_activity_main_wifi_level_middle;
        public static final int accele_activity_main_wifi_level_good = R.drawable.accele_activity_main_wifi_level_good;
        public static final int accele_activity_main_mobile_level_optimal = R.drawable.accele_activity_main_mobile_level_optimal;
        public static final int accele_activity_main_mobile_level_pool = R.drawable.accele_activity_main_mobile_level_pool;
        public static final int accele_activity_main_mobile_level_middle = R.drawable.accele_activity_main_mobile_level_middle;
        public static final int accele_activity_main_mobile_level_good = R.drawable.accele_activity_main_mobile_level_good;
    }

    /**
     * Logo, error and background drawables, kept in a holder separate from DrawableRes.
     */
    public static class drawable {
        public static final int accele_logo = R.drawable.accele_logo;
        public static final int accele_error = R.drawable.accele_error;
        public static final int accele_bg = R.drawable.accele_bg;
    }

    /**
     * Slide in and slide out animations, plus the open transitions in from the right and out to
     * the left.
     */
    public static class AnimRes {
        public static final int accele_slide_in_down = R.anim.accele_slide_in_down;
        public static final int accele_slide_out_up = R.anim.accele_slide_out_up;
        public static final int common_open_in_from_right = R.anim.common_open_in_from_right;
        public static final int common_open_out_to_left = R.anim.common_open_out_to_left;
    }
}
