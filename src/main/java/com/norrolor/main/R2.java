/*
 * Gives names to int resource ids, one public static final int per name, split by kind into eight
 * nested classes. A caller picks the kind by the nested class and the resource by the field, as in
 * R2.layout.tooltip, and gets a plain int. Beyond setting the fields once when each nested class
 * is initialized nothing here runs, and no field can be set again. Within a kind, literal fields
 * and fields copied from com.norrolor.main.R sit side by side. Which of the two a field is decides
 * whether its value is copied into the caller at compile time or taken from R.
 */
package com.norrolor.main;

/**
 * Holds resource ids, one nested class per kind of resource. Every field is a public static final
 * int. Each is set either from an integer literal or from the like-named field of
 * com.norrolor.main.R. The literal ones are compile-time constants, so javac copies their values
 * into every class that reads them. Changing a literal here therefore has no effect on a caller
 * until that caller is recompiled as well. Each literal must equal the id the same resource has in
 * the table the app is packaged with. Nothing in this class checks that, so a literal that falls
 * out of step points at another resource or at none, without any error.
 */
public final class R2 {

    /**
     * String ids. The block starts at 2131623936, which is layout's start 2131427328 plus 196608
     * (three times 65536). That start value is also the first literal, so offset 0 of the block is
     * named here. Literals reach 2131624095, offset 159, so the span holds 160 values while 82
     * literal fields name them; no literal in this class holds the other 78. Through every literal
     * here the value rises with name order, so the name order tells where a given value sits.
     */
    public static final class string {
        /**
         * The first 31 literals, abc_action_bar_home_description to
         * abc_toolbar_collapse_description, take the consecutive values 2131623936 to 2131623966,
         * each one above the one before. No two literals in this class share a value, so any of
         * them can stand as a switch case label next to the others without a duplicate-label
         * compile error.
         */
        public static final int abc_action_bar_home_description = 2131623936;
        public static final int abc_action_bar_home_description_format = 2131623937;
        public static final int abc_action_bar_home_subtitle_description_format = 2131623938;
        public static final int abc_action_bar_up_description = 2131623939;
        public static final int abc_action_menu_overflow_description = 2131623940;
        public static final int abc_action_mode_done = 2131623941;
        public static final int abc_activity_chooser_view_see_all = 2131623942;
        public static final int abc_activitychooserview_choose_application = 2131623943;
        public static final int abc_capital_off = 2131623944;
        public static final int abc_capital_on = 2131623945;
        /**
         * abc_font_family_body_1_material to abc_font_family_title_material, twelve fields on
         * 2131623946 to 2131623957, are ids of the string kind. R2 has no nested class for fonts,
         * so R2.string is the only way to reach these names here.
         */
        public static final int abc_font_family_body_1_material = 2131623946;
        public static final int abc_font_family_body_2_material = 2131623947;
        public static final int abc_font_family_button_material = 2131623948;
        public static final int abc_font_family_caption_material = 2131623949;
        public static final int abc_font_family_display_1_material = 2131623950;
        public static final int abc_font_family_display_2_material = 2131623951;
        public static final int abc_font_family_display_3_material = 2131623952;
        public static final int abc_font_family_display_4_material = 2131623953;
        public static final int abc_font_family_headline_material = 2131623954;
        public static final int abc_font_family_menu_material = 2131623955;
        public static final int abc_font_family_subhead_material = 2131623956;
        public static final int abc_font_family_title_material = 2131623957;
        public static final int abc_search_hint = 2131623958;
        public static final int abc_searchview_description_clear = 2131623959;
        public static final int abc_searchview_description_query = 2131623960;
        public static final int abc_searchview_description_search = 2131623961;
        public static final int abc_searchview_description_submit = 2131623962;
        public static final int abc_searchview_description_voice = 2131623963;
        public static final int abc_shareactionprovider_share_with = 2131623964;
        public static final int abc_shareactionprovider_share_with_application = 2131623965;
        public static final int abc_toolbar_collapse_description = 2131623966;
        /**
         * app_name is 39 above abc_toolbar_collapse_description (2131623966), so 38 values of the
         * block lie between two neighbouring literals. Subtract anim's start 2130771968 and divide
         * by 65536 to find a literal's block: 2131624005 - 2130771968 = 852037, which is 13 times
         * 65536 with remainder 69, so block index 13 and offset 69. The same sum gives 5 for
         * color, 6 for dimen, 7 for drawable, 8 for id, 10 for layout and 13 for string, for every
         * literal in those classes.
         */
        public static final int app_name = 2131624005;
        public static final int appbar_scrolling_view_behavior = 2131624006;
        public static final int bottom_sheet_behavior = 2131624007;
        /**
         * character_counter_pattern (2131624008) and common_app_name (2131624010) are two apart,
         * and no literal of this class holds 2131624009 between them.
         */
        public static final int character_counter_pattern = 2131624008;
        public static final int common_app_name = 2131624010;
        public static final int common_cancel = 2131624011;
        public static final int common_done = 2131624012;
        public static final int common_error_desc = 2131624013;
        public static final int common_error_network_not_available = 2131624014;
        public static final int common_error_refresh = 2131624015;
        public static final int common_favor = 2131624016;
        /**
         * The fourteen fields from common_google_play_services_enable_button to
         * common_google_play_services_wear_update_text take 2131624017 to 2131624030 without a
         * gap, and common_known continues at 2131624031. They sort after common_favor and before
         * common_known, because 'g' follows 'f' and precedes 'k'.
         */
        public static final int common_google_play_services_enable_button = 2131624017;
        public static final int common_google_play_services_enable_text = 2131624018;
        public static final int common_google_play_services_enable_title = 2131624019;
        public static final int common_google_play_services_install_button = 2131624020;
        public static final int common_google_play_services_install_text = 2131624021;
        public static final int common_google_play_services_install_title = 2131624022;
        public static final int common_google_play_services_notification_ticker = 2131624023;
        public static final int common_google_play_services_unknown_issue = 2131624024;
        public static final int common_google_play_services_unsupported_text = 2131624025;
        public static final int common_google_play_services_update_button = 2131624026;
        public static final int common_google_play_services_update_text = 2131624027;
        public static final int common_google_play_services_update_title = 2131624028;
        public static final int common_google_play_services_updating_text = 2131624029;
        public static final int common_google_play_services_wear_update_text = 2131624030;
        public static final int common_known = 2131624031;
        public static final int common_minutes = 2131624032;
        public static final int common_network_error = 2131624033;
        public static final int common_no = 2131624034;
        /**
         * common_no comes before common_no_promp because a name that begins a longer name sorts
         * first. That gives 2131624034 and then 2131624035.
         */
        public static final int common_no_promp = 2131624035;
        public static final int common_open_on_phone = 2131624036;
        public static final int common_second = 2131624037;
        public static final int common_setting = 2131624038;
        public static final int common_share = 2131624039;
        public static final int common_signin_button_text = 2131624040;
        public static final int common_signin_button_text_long = 2131624041;
        public static final int common_sure = 2131624042;
        public static final int common_wifi = 2131624043;
        public static final int common_yes = 2131624044;
        /**
         * main_add is 35 above common_yes (2131624044). By name, main_all_game and main_app_name,
         * which are copied from com.norrolor.main.R, come between main_add and main_no_more, yet
         * they are listed at the end of this class. No literal here holds the values 2131624080
         * and 2131624081 that lie between these two literals.
         */
        public static final int main_add = 2131624079;
        public static final int main_no_more = 2131624082;
        /**
         * No literal of this class holds 2131624084 or 2131624085, the values between
         * main_recent_accele (2131624083) and main_recommend (2131624086). By name,
         * main_recent_accele_btn_text and main_recent_acceleing_btn_text fall between these two.
         * The _btn_ one comes first because '_' (95) is below 'i' (105).
         */
        public static final int main_recent_accele = 2131624083;
        public static final int main_recommend = 2131624086;
        public static final int password_toggle_content_description = 2131624087;
        /**
         * The four path_password_* ids, 2131624088 to 2131624091, sit in the string block at
         * offsets 152 to 155 (2131624088 - 2131623936 = 152). No other nested class here has these
         * names, so a caller reaches them only through string.
         */
        public static final int path_password_eye = 2131624088;
        public static final int path_password_eye_mask_strike_through = 2131624089;
        public static final int path_password_eye_mask_visible = 2131624090;
        public static final int path_password_strike_through = 2131624091;
        /**
         * root_error_operation_need_root is 2131624093, two above path_password_strike_through
         * (2131624091), so no literal holds 2131624092. search_menu_title and
         * status_bar_notification_info_overflow then follow at 2131624094 and 2131624095.
         */
        public static final int root_error_operation_need_root = 2131624093;
        public static final int search_menu_title = 2131624094;
        /**
         * 2131624095 is the highest literal in the whole of R2 and lies 15859552 below
         * Integer.MAX_VALUE (2147483647). Every literal here is therefore a positive int, and
         * signed comparison puts them in the same order as unsigned comparison would.
         */
        public static final int status_bar_notification_info_overflow = 2131624095;
        /**
         * From here to the end of the class, values are read from com.norrolor.main.R instead of
         * written as literals, so they follow that class when its values change. Java requires a
         * constant expression in places such as switch case labels and annotation values. These
         * fields qualify there only if the fields they read are constant expressions themselves,
         * while the literal fields above always qualify. If they are not constants, reading one of
         * them also runs the initialization of string, which reading a literal field never
         * does.
         */
        public static final int main_app_name = com.norrolor.main.R.string.main_app_name;
        /**
         * main_all_game sorts before main_app_name ('l' 108 is below 'p' 112) but is listed after
         * it. Like the other fields copied from com.norrolor.main.R, its place in this list has no
         * bearing on its value.
         */
        public static final int main_all_game = com.norrolor.main.R.string.main_all_game;
        /**
         * main_recent_accele_btn_text and main_recent_acceleing_btn_text differ only by the
         * letters ing. Each copies its own like-named field, so a caller that uses one in place of
         * the other still compiles and gets the value of the other field.
         */
        public static final int main_recent_accele_btn_text = com.norrolor.main.R.string.main_recent_accele_btn_text;
        public static final int main_recent_acceleing_btn_text = com.norrolor.main.R.string.main_recent_acceleing_btn_text;

    }

    /**
     * Menu ids. The only entry is read from com.norrolor.main.R, so this class has no literal that
     * can fall out of step.
     */
    public static final class menu {
        /**
         * This field holds the int that com.norrolor.main.R.menu.main_menu had when menu was
         * initialized, and because the field is final it is never set again.
         */
        public static final int main_menu = com.norrolor.main.R.menu.main_menu;
    }

    /**
     * Layout ids. The literals start at 2131427328, which is 131072 (two times 65536) above
     * id's lowest value, 2131296256. Each nested class keeps its literals inside its own
     * 65536-wide block, so literals of two different kinds never share a value. For example, this
     * class runs from 2131427328 to 2131427410 and id runs from 2131296256 to 2131296575.
     */
    public static final class layout {
        /**
         * Layout ids begin with 27 abc_* literals on the consecutive values 2131427328 to
         * 2131427354, offsets 0 to 26 of the block. After them no literal holds 2131427355 to
         * 2131427358, and common_linearitemview_layout resumes at 2131427359.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_bar_view_list_nav_layout = 2131427330;
        public static final int abc_action_menu_item_layout = 2131427331;
        public static final int abc_action_menu_layout = 2131427332;
        public static final int abc_action_mode_bar = 2131427333;
        public static final int abc_action_mode_close_item_material = 2131427334;
        public static final int abc_activity_chooser_view = 2131427335;
        public static final int abc_activity_chooser_view_list_item = 2131427336;
        public static final int abc_alert_dialog_button_bar_material = 2131427337;
        public static final int abc_alert_dialog_material = 2131427338;
        public static final int abc_alert_dialog_title_material = 2131427339;
        public static final int abc_dialog_title_material = 2131427340;
        public static final int abc_expanded_menu_layout = 2131427341;
        public static final int abc_list_menu_item_checkbox = 2131427342;
        public static final int abc_list_menu_item_icon = 2131427343;
        public static final int abc_list_menu_item_layout = 2131427344;
        public static final int abc_list_menu_item_radio = 2131427345;
        public static final int abc_popup_menu_header_item_layout = 2131427346;
        public static final int abc_popup_menu_item_layout = 2131427347;
        public static final int abc_screen_content_include = 2131427348;
        public static final int abc_screen_simple = 2131427349;
        public static final int abc_screen_simple_overlay_action_mode = 2131427350;
        public static final int abc_screen_toolbar = 2131427351;
        public static final int abc_search_dropdown_item_icons_2line = 2131427352;
        public static final int abc_search_view = 2131427353;
        public static final int abc_select_dialog_material = 2131427354;
        public static final int common_linearitemview_layout = 2131427359;
        public static final int common_page_activity_layout = 2131427360;
        public static final int custom_alert_dialog_layout = 2131427361;
        public static final int custom_rebound_toast_layout = 2131427362;
        /**
         * Fourteen design_* layouts run without a gap from 2131427363 to 2131427376, and
         * floating_action_btn_layout follows at 2131427377.
         */
        public static final int design_bottom_navigation_item = 2131427363;
        public static final int design_bottom_sheet_dialog = 2131427364;
        public static final int design_layout_snackbar = 2131427365;
        public static final int design_layout_snackbar_include = 2131427366;
        public static final int design_layout_tab_icon = 2131427367;
        public static final int design_layout_tab_text = 2131427368;
        public static final int design_menu_item_action_area = 2131427369;
        public static final int design_navigation_item = 2131427370;
        public static final int design_navigation_item_header = 2131427371;
        public static final int design_navigation_item_separator = 2131427372;
        public static final int design_navigation_item_subheader = 2131427373;
        public static final int design_navigation_menu = 2131427374;
        public static final int design_navigation_menu_item = 2131427375;
        public static final int design_text_input_password_icon = 2131427376;
        public static final int floating_action_btn_layout = 2131427377;
        /**
         * These six layouts are read from com.norrolor.main.R, in name order among the literals.
         * The literal just above (2131427377) and the one just below (2131427389) differ by 12. No
         * literal in this class uses the 11 values between them.
         */
        public static final int main_activity_layout = com.norrolor.main.R.layout.main_activity_layout;
        public static final int main_ad_item_layout = com.norrolor.main.R.layout.main_ad_item_layout;
        public static final int main_all_games_activity_layout = com.norrolor.main.R.layout.main_all_games_activity_layout;
        public static final int main_all_games_item_layout = com.norrolor.main.R.layout.main_all_games_item_layout;
        public static final int main_all_games_nomore_layout = com.norrolor.main.R.layout.main_all_games_nomore_layout;
        public static final int main_recent_accele_item_layout = com.norrolor.main.R.layout.main_recent_accele_item_layout;
        /**
         * Fifteen notification_* layouts take 2131427389 to 2131427403 with no gap. Names with a
         * common start sort shorter first, so notification_action precedes
         * notification_action_tombstone. Likewise notification_template_big_media precedes its
         * _custom, _narrow and _narrow_custom forms, in that order.
         */
        public static final int notification_action = 2131427389;
        public static final int notification_action_tombstone = 2131427390;
        public static final int notification_media_action = 2131427391;
        public static final int notification_media_cancel_action = 2131427392;
        public static final int notification_template_big_media = 2131427393;
        public static final int notification_template_big_media_custom = 2131427394;
        public static final int notification_template_big_media_narrow = 2131427395;
        public static final int notification_template_big_media_narrow_custom = 2131427396;
        public static final int notification_template_custom_big = 2131427397;
        public static final int notification_template_icon_group = 2131427398;
        public static final int notification_template_lines_media = 2131427399;
        public static final int notification_template_media = 2131427400;
        public static final int notification_template_media_custom = 2131427401;
        public static final int notification_template_part_chronometer = 2131427402;
        public static final int notification_template_part_time = 2131427403;
        /**
         * select_dialog_item_material, select_dialog_multichoice_material and
         * select_dialog_singlechoice_material sit on 2131427404 to 2131427406.
         * support_simple_spinner_dropdown_item is at 2131427408, and no literal holds 2131427407.
         */
        public static final int select_dialog_item_material = 2131427404;
        public static final int select_dialog_multichoice_material = 2131427405;
        public static final int select_dialog_singlechoice_material = 2131427406;
        public static final int support_simple_spinner_dropdown_item = 2131427408;
        public static final int toolbar_layout = 2131427409;
        /**
         * tooltip, 2131427410, is the highest layout literal, at offset 82 of its block. The same
         * word opens anim.tooltip_enter and drawable.tooltip_frame_dark, but only the nested class
         * a caller names decides which kind of id it gets.
         */
        public static final int tooltip = 2131427410;
    }

    /**
     * View ids. Names are sorted in ASCII order, capitals first, and the literal values rise in
     * the same order, e.g. error_desc 2131296369, then error_img 2131296371. The fields read from
     * com.norrolor.main.R sit in that same sorted list. Examples are accele_list, ad_icon,
     * container and loading_view. Those follow that class, while their literal neighbours stay
     * fixed.
     */
    public static final class id {
        /**
         * ALT, CTRL, FUNCTION, META, SHIFT and SYM come first because capital letters (65 to 90)
         * sort before lower-case ones (97 to 122). They hold 2131296256 to 2131296263 except
         * 2131296259 and 2131296260, which no literal here holds. ALT takes offset 0 of the id
         * block.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296261;
        public static final int SHIFT = 2131296262;
        public static final int SYM = 2131296263;
        /**
         * accele_list sorts after SYM and before action0 because 'c' (99) is below 't' (116) at
         * the third letter. The literals SYM (2131296263) and action0 (2131296271) have the seven
         * values 2131296264 to 2131296270 between them.
         */
        public static final int accele_list = com.norrolor.main.R.id.accele_list;
        /**
         * action0 sorts before action_bar because '0' (48) is below '_' (95). From here to
         * activity_chooser_view_content, twenty literals run without a gap from 2131296271 to
         * 2131296290.
         */
        public static final int action0 = 2131296271;
        public static final int action_bar = 2131296272;
        public static final int action_bar_activity_content = 2131296273;
        public static final int action_bar_container = 2131296274;
        public static final int action_bar_root = 2131296275;
        public static final int action_bar_spinner = 2131296276;
        public static final int action_bar_subtitle = 2131296277;
        public static final int action_bar_title = 2131296278;
        public static final int action_container = 2131296279;
        public static final int action_context_bar = 2131296280;
        public static final int action_divider = 2131296281;
        public static final int action_image = 2131296282;
        public static final int action_menu_divider = 2131296283;
        public static final int action_menu_presenter = 2131296284;
        public static final int action_mode_bar = 2131296285;
        public static final int action_mode_bar_stub = 2131296286;
        public static final int action_mode_close_button = 2131296287;
        public static final int action_text = 2131296288;
        /**
         * actions follows action_text because '_' (95) is below 's' (115), which gives 2131296288
         * and then 2131296289.
         */
        public static final int actions = 2131296289;
        public static final int activity_chooser_view_content = 2131296290;
        /**
         * ad_desc, ad_icon and ad_list sort before add because '_' (95) is below 'd' (100). The
         * literals ad_desc (2131296291) and add (2131296294) have 2131296292 and 2131296293
         * between them, where the two copied names sort.
         */
        public static final int ad_desc = 2131296291;
        public static final int ad_icon = com.norrolor.main.R.id.ad_icon;
        public static final int ad_list = com.norrolor.main.R.id.ad_list;
        public static final int add = 2131296294;
        public static final int add_btn = com.norrolor.main.R.id.add_btn;
        public static final int add_desc = com.norrolor.main.R.id.add_desc;
        /**
         * adjust_height is 2131296298, four above add (2131296294). add_btn and add_desc, copied
         * from com.norrolor.main.R, sort in that stretch, since 'd' (100) is below 'j' (106). The
         * stretch holds the three values 2131296295 to 2131296297.
         */
        public static final int adjust_height = 2131296298;
        public static final int adjust_width = 2131296299;
        /**
         * alertTitle sorts before all because 'e' (101) is below 'l' (108) at the third letter;
         * the capital T has no effect, since the names already differ earlier. alertTitle is
         * 2131296301 and all is 2131296303.
         */
        public static final int alertTitle = 2131296301;
        public static final int all = 2131296303;
        /**
         * allapp_list sorts between all (2131296303) and always (2131296305), since 'l' is below
         * 'w' at the fourth letter. 2131296304 is the one value between those two literals.
         */
        public static final int allapp_list = com.norrolor.main.R.id.allapp_list;
        public static final int always = 2131296305;
        public static final int async = 2131296308;
        public static final int auto = 2131296309;
        public static final int basic = 2131296312;
        public static final int beginning = 2131296313;
        public static final int blocking = 2131296315;
        public static final int bottom = 2131296317;
        /**
         * btn_container, btn_negative and btn_positive (2131296319 to 2131296321) come before
         * buttonPanel (2131296322) because 't' (116) is below 'u' (117) at the second letter.
         */
        public static final int btn_container = 2131296319;
        public static final int btn_negative = 2131296320;
        public static final int btn_positive = 2131296321;
        public static final int buttonPanel = 2131296322;
        public static final int cancel_action = 2131296323;
        public static final int center = 2131296324;
        public static final int chains = 2131296327;
        public static final int checkbox = 2131296329;
        public static final int chronometer = 2131296330;
        public static final int collapseActionView = 2131296334;
        public static final int container = com.norrolor.main.R.id.container;
        /**
         * contact (2131296338) is four above collapseActionView (2131296334). content,
         * contentPanel and content_container follow as 2131296342, 2131296343 and 2131296344,
         * because a prefix sorts first and 'P' (80) is below '_' (95).
         */
        public static final int contact = 2131296338;
        public static final int content = 2131296342;
        public static final int contentPanel = 2131296343;
        public static final int content_container = 2131296344;
        public static final int coordinator = 2131296346;
        public static final int custom = 2131296347;
        public static final int customPanel = 2131296348;
        public static final int custom_title = 2131296349;
        public static final int custom_toolbar = 2131296350;
        public static final int dark = 2131296351;
        public static final int decor_content_parent = 2131296352;
        public static final int default_activity_button = 2131296353;
        /**
         * desc sorts between default_activity_button (2131296353) and design_bottom_sheet
         * (2131296355), since 'f' is below 's' and 'c' is below 'i'. The one value between those
         * two literals is 2131296354.
         */
        public static final int desc = com.norrolor.main.R.id.desc;
        public static final int design_bottom_sheet = 2131296355;
        /**
         * Same name as layout.design_menu_item_action_area, but a different value: 2131296356
         * here and 2131427369 there. Both compile anywhere an int is accepted. The nested class
         * named by the caller is the only thing that picks which kind of id is used.
         */
        public static final int design_menu_item_action_area = 2131296356;
        public static final int design_menu_item_action_area_stub = 2131296357;
        public static final int design_menu_item_text = 2131296358;
        public static final int design_navigation_view = 2131296359;
        public static final int disableHome = 2131296360;
        /**
         * edit_query is 2131296363, three above disableHome (2131296360), so no literal of this
         * class holds 2131296361 or 2131296362.
         */
        public static final int edit_query = 2131296363;
        public static final int end = 2131296364;
        public static final int end_padder = 2131296365;
        public static final int error_desc = 2131296369;
        public static final int error_group = com.norrolor.main.R.id.error_group;
        public static final int error_img = 2131296371;
        /**
         * error_refresh sorts after error_img (2131296371) and before expand_activities_button
         * (2131296376). The four values 2131296372 to 2131296375 lie between those two literals.
         */
        public static final int error_refresh = com.norrolor.main.R.id.error_refresh;
        public static final int expand_activities_button = 2131296376;
        public static final int expanded_menu = 2131296377;
        public static final int fab_addtheme = 2131296378;
        public static final int fill = 2131296380;
        public static final int fixed = 2131296383;
        /**
         * fixed, flag and floating_btn_stub sort by their second and third letters. The literals
         * fixed (2131296383) and floating_btn_stub (2131296385) have only 2131296384 between them,
         * and flag sorts in that place.
         */
        public static final int flag = com.norrolor.main.R.id.flag;
        public static final int floating_btn_stub = 2131296385;
        public static final int forever = 2131296386;
        public static final int ghost_view = 2131296388;
        public static final int gone = 2131296389;
        /**
         * guideline, guideline2 and guideline_h take 2131296390, 2131296391 and 2131296393. The
         * bare prefix sorts first, then '2' (50) comes before '_' (95). No literal here holds
         * 2131296392.
         */
        public static final int guideline = 2131296390;
        public static final int guideline2 = 2131296391;
        public static final int guideline_h = 2131296393;
        public static final int home = 2131296395;
        public static final int homeAsUp = 2131296396;
        /**
         * icon sorts between homeAsUp (2131296396) and icon_group (2131296399), and those two
         * literals have 2131296397 and 2131296398 between them.
         */
        public static final int icon = com.norrolor.main.R.id.icon;
        public static final int icon_group = 2131296399;
        public static final int icon_only = 2131296400;
        public static final int ifRoom = 2131296401;
        public static final int image = 2131296402;
        public static final int info = 2131296404;
        public static final int invisible = 2131296406;
        public static final int italic = 2131296407;
        public static final int item_touch_helper_previous_elevation = 2131296408;
        public static final int largeLabel = 2131296409;
        public static final int left = 2131296410;
        public static final int light = 2131296411;
        public static final int line = 2131296412;
        /**
         * line, line1 and line3 take 2131296412 to 2131296414. listMode follows at 2131296416
         * because 'n' (110) is below 's' (115) at the third letter, and no literal holds
         * 2131296415.
         */
        public static final int line1 = 2131296413;
        public static final int line3 = 2131296414;
        public static final int listMode = 2131296416;
        public static final int list_item = 2131296417;
        /**
         * loading_view sorts between list_item (2131296417) and masked (2131296424), and the six
         * values 2131296418 to 2131296423 lie between those literals.
         */
        public static final int loading_view = com.norrolor.main.R.id.loading_view;
        public static final int masked = 2131296424;
        public static final int media_actions = 2131296425;
        public static final int message = 2131296426;
        /**
         * message is 2131296426 and message_icon is 2131296430, so no literal of this class holds
         * the three values 2131296427 to 2131296429. message_icon, message_layout and message_text
         * then run on without a gap.
         */
        public static final int message_icon = 2131296430;
        public static final int message_layout = 2131296431;
        public static final int message_text = 2131296432;
        public static final int middle = 2131296435;
        public static final int mini = 2131296436;
        public static final int multiply = 2131296437;
        public static final int navigation_header_container = 2131296439;
        /**
         * never (2131296449) is ten above navigation_header_container (2131296439), and no literal
         * here holds the nine values between them. never, no_promp_checkbox, none and normal run
         * from 2131296449 to 2131296452. 'e' sorts below 'o', and after "no" the '_' (95) sorts
         * below 'n' (110), which sorts below 'r' (114).
         */
        public static final int never = 2131296449;
        public static final int no_promp_checkbox = 2131296450;
        public static final int none = 2131296451;
        public static final int normal = 2131296452;
        public static final int notification_background = 2131296453;
        public static final int notification_main_column = 2131296454;
        public static final int notification_main_column_container = 2131296455;
        public static final int packed = 2131296456;
        public static final int pager_container = 2131296457;
        public static final int parallax = 2131296458;
        public static final int parent = 2131296459;
        public static final int parentPanel = 2131296460;
        public static final int parent_matrix = 2131296461;
        public static final int percent = 2131296462;
        /**
         * person sorts between percent (2131296462) and pin (2131296465), and 2131296463 and
         * 2131296464 lie between those two literals.
         */
        public static final int person = com.norrolor.main.R.id.person;
        public static final int pin = 2131296465;
        public static final int progress_circular = 2131296467;
        public static final int progress_horizontal = 2131296468;
        public static final int radio = 2131296469;
        /**
         * right (2131296482) is thirteen above radio (2131296469), so no literal of this class
         * holds the twelve values 2131296470 to 2131296481.
         */
        public static final int right = 2131296482;
        public static final int right_icon = 2131296483;
        public static final int right_side = 2131296484;
        public static final int save_image_matrix = 2131296488;
        public static final int save_non_transition_alpha = 2131296489;
        public static final int save_scale_type = 2131296490;
        public static final int screen = 2131296491;
        /**
         * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable run from 2131296493 to
         * 2131296496. At the seventh letter the capitals 'I' (73) and 'V' (86) sort before the
         * lower-case 'a' (97), and 'D' sorts before 'U'.
         */
        public static final int scrollIndicatorDown = 2131296493;
        public static final int scrollIndicatorUp = 2131296494;
        public static final int scrollView = 2131296495;
        public static final int scrollable = 2131296496;
        public static final int search_badge = 2131296497;
        public static final int search_bar = 2131296498;
        public static final int search_button = 2131296499;
        public static final int search_close_btn = 2131296500;
        public static final int search_edit_frame = 2131296501;
        public static final int search_go_btn = 2131296502;
        public static final int search_mag_icon = 2131296503;
        public static final int search_plate = 2131296504;
        public static final int search_src_text = 2131296505;
        public static final int search_voice_btn = 2131296506;
        public static final int select_dialog_listview = 2131296507;
        public static final int shadow_line = 2131296508;
        public static final int shortcut = 2131296509;
        public static final int showCustom = 2131296510;
        public static final int showHome = 2131296511;
        public static final int showTitle = 2131296512;
        public static final int smallLabel = 2131296513;
        public static final int snackbar_action = 2131296514;
        public static final int snackbar_text = 2131296515;
        public static final int spacer = 2131296517;
        public static final int split_action_bar = 2131296518;
        public static final int spread = 2131296519;
        public static final int spread_inside = 2131296520;
        public static final int src_atop = 2131296521;
        public static final int src_in = 2131296522;
        public static final int src_over = 2131296523;
        public static final int standard = 2131296524;
        public static final int start = 2131296525;
        public static final int status_bar_latest_event_content = 2131296527;
        public static final int submenuarrow = 2131296528;
        public static final int submit_area = 2131296529;
        public static final int tabMode = 2131296530;
        public static final int tabs = 2131296531;
        /**
         * text, text2, textSpacerNoButtons and textSpacerNoTitle run from 2131296532 to
         * 2131296535. text_input_password_toggle and textinput_counter follow at 2131296537 and
         * 2131296538, because after "text" '2' (50) is below 'S' (83), which is below '_' (95),
         * which is below 'i' (105). No literal here holds 2131296536.
         */
        public static final int text = 2131296532;
        public static final int text2 = 2131296533;
        public static final int textSpacerNoButtons = 2131296534;
        public static final int textSpacerNoTitle = 2131296535;
        public static final int text_input_password_toggle = 2131296537;
        public static final int textinput_counter = 2131296538;
        public static final int textinput_error = 2131296539;
        public static final int time = 2131296541;
        public static final int title = 2131296543;
        public static final int titleDividerNoCustom = 2131296544;
        public static final int title_container = 2131296545;
        public static final int title_desc_icon = 2131296546;
        public static final int title_icon = 2131296547;
        public static final int title_template = 2131296548;
        public static final int title_text = 2131296549;
        public static final int toolbar = 2131296550;
        public static final int top = 2131296551;
        public static final int topPanel = 2131296552;
        public static final int touch_outside = 2131296553;
        public static final int transition_current_scene = 2131296554;
        public static final int transition_layout_save = 2131296555;
        public static final int transition_position = 2131296556;
        public static final int transition_scene_layoutid_cache = 2131296557;
        public static final int transition_transform = 2131296558;
        /**
         * tx_recent_history (2131296559) sorts after transition_transform because 'x' (120) is
         * above 'r' (114) at the second letter. uniform follows at 2131296560.
         */
        public static final int tx_recent_history = 2131296559;
        public static final int uniform = 2131296560;
        public static final int up = 2131296561;
        public static final int useLogo = 2131296562;
        public static final int view_offset_helper = 2131296565;
        public static final int viewpager = 2131296566;
        public static final int visible = 2131296568;
        public static final int wide = 2131296572;
        public static final int withText = 2131296573;
        public static final int wrap = 2131296574;
        /**
         * wrap_content, 2131296575, is the highest id literal, at offset 319 of the id block. wrap
         * sorts before it as a prefix, and the 65216 offsets above it are held by no literal.
         */
        public static final int wrap_content = 2131296575;
    }

    /**
     * Drawable ids. This class's block starts at 2131230720 (dimen's 2131165184 + 65536). The
     * first literal is 2131230726, so the six lowest values of the block are not named here.
     */
    public static final class drawable {
        /**
         * The first 83 drawable literals, abc_ab_share_pack_mtrl_alpha to abc_vector_test, run
         * without a gap from 2131230726 to 2131230808.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * Digits in names sort as characters, not as numbers. abc_btn_check_to_on_mtrl_000
         * (2131230730) precedes _015 (2131230731) because '0' (48) is below '1' (49), and
         * abc_btn_switch_to_on_mtrl_00001 precedes _00012 in the same way.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_mtrl_alpha = 2131230766;
        public static final int abc_list_focused_holo = 2131230767;
        public static final int abc_list_longpressed_holo = 2131230768;
        public static final int abc_list_pressed_holo_dark = 2131230769;
        public static final int abc_list_pressed_holo_light = 2131230770;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
        public static final int abc_list_selector_background_transition_holo_light = 2131230772;
        public static final int abc_list_selector_disabled_holo_dark = 2131230773;
        public static final int abc_list_selector_disabled_holo_light = 2131230774;
        public static final int abc_list_selector_holo_dark = 2131230775;
        public static final int abc_list_selector_holo_light = 2131230776;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public static final int abc_popup_background_mtrl_mult = 2131230778;
        public static final int abc_ratingbar_indicator_material = 2131230779;
        public static final int abc_ratingbar_material = 2131230780;
        public static final int abc_ratingbar_small_material = 2131230781;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
        public static final int abc_seekbar_thumb_material = 2131230787;
        public static final int abc_seekbar_tick_mark_material = 2131230788;
        public static final int abc_seekbar_track_material = 2131230789;
        public static final int abc_spinner_mtrl_am_alpha = 2131230790;
        public static final int abc_spinner_textfield_background_material = 2131230791;
        public static final int abc_switch_thumb_material = 2131230792;
        public static final int abc_switch_track_mtrl_alpha = 2131230793;
        public static final int abc_tab_indicator_material = 2131230794;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static final int abc_text_cursor_material = 2131230796;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
        public static final int abc_textfield_default_mtrl_alpha = 2131230804;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_material = 2131230807;
        public static final int abc_vector_test = 2131230808;
        /**
         * Read from com.norrolor.main.R and placed in name order among the literals. It changes
         * with that class, not with the literal values around it.
         */
        public static final int app_placeholder_icon = com.norrolor.main.R.drawable.app_placeholder_icon;
        /**
         * avd_hide_password is 2131230829, 21 above abc_vector_test (2131230808), so no literal
         * here holds the twenty values 2131230809 to 2131230828. app_placeholder_icon sorts in
         * that stretch, because at the second letter 'p' (112) is above 'b' (98) and below 'v'
         * (118).
         */
        public static final int avd_hide_password = 2131230829;
        public static final int avd_show_password = 2131230830;
        public static final int btn_common_round_rect_open_bg = 2131230831;
        public static final int check_choic_blue = 2131230832;
        public static final int check_choic_grey = 2131230833;
        public static final int checkbox_bg = 2131230834;
        public static final int common_button_bg = 2131230835;
        public static final int common_full_open_on_phone = 2131230836;
        /**
         * Eighteen common_google_signin_btn_* drawables take 2131230837 to 2131230854 without a
         * gap. Four of these names also appear in color with other values: text_dark,
         * text_dark_focused, text_light and text_light_focused (2131230846, 2131230847, 2131230851
         * and 2131230852 here).
         */
        public static final int common_google_signin_btn_icon_dark = 2131230837;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230838;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230839;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230840;
        public static final int common_google_signin_btn_icon_disabled = 2131230841;
        public static final int common_google_signin_btn_icon_light = 2131230842;
        public static final int common_google_signin_btn_icon_light_focused = 2131230843;
        public static final int common_google_signin_btn_icon_light_normal = 2131230844;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230845;
        public static final int common_google_signin_btn_text_dark = 2131230846;
        public static final int common_google_signin_btn_text_dark_focused = 2131230847;
        public static final int common_google_signin_btn_text_dark_normal = 2131230848;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230849;
        public static final int common_google_signin_btn_text_disabled = 2131230850;
        public static final int common_google_signin_btn_text_light = 2131230851;
        public static final int common_google_signin_btn_text_light_focused = 2131230852;
        public static final int common_google_signin_btn_text_light_normal = 2131230853;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230854;
        public static final int common_ic_net_error = 2131230855;
        public static final int common_ic_person = 2131230856;
        public static final int common_linearitem_ripple_bg = 2131230857;
        public static final int common_progress_bar = 2131230858;
        public static final int common_refresh_bg = 2131230859;
        public static final int common_ripple_bg = 2131230860;
        public static final int common_ripple_white_bg = 2131230861;
        public static final int common_splash_bg = 2131230862;
        public static final int common_user_icon = 2131230863;
        public static final int common_user_icon_pressed = 2131230864;
        public static final int custom_dialog_round_rect_bg = 2131230865;
        public static final int design_bottom_navigation_item_background = 2131230866;
        public static final int design_fab_background = 2131230867;
        public static final int design_ic_visibility = 2131230868;
        public static final int design_ic_visibility_off = 2131230869;
        public static final int design_password_eye = 2131230870;
        public static final int design_snackbar_background = 2131230871;
        public static final int googleg_disabled_color_18 = 2131230872;
        public static final int googleg_standard_color_18 = 2131230873;
        /**
         * ic_back, ic_fab_add and ic_more_arrow take 2131230874 to 2131230876. logo follows at
         * 2131230886, so no literal of this class holds the nine values 2131230877 to 2131230885.
         */
        public static final int ic_back = 2131230874;
        public static final int ic_fab_add = 2131230875;
        public static final int ic_more_arrow = 2131230876;
        public static final int logo = 2131230886;
        /**
         * main_accele_button_bg and the main_allgame, main_footer, default-ad and diverline
         * entries below are read from com.norrolor.main.R. main_ad_bg, main_add_btn,
         * main_placeholder_bg and main_recent_item_ripple_bg stay literals, even though they share
         * the main_ prefix.
         */
        public static final int main_accele_button_bg = com.norrolor.main.R.drawable.main_accele_button_bg;
        /**
         * logo (2131230886) and main_ad_bg (2131230888) leave one value, 2131230887, between them,
         * and main_accele_button_bg sorts there ('c' 99 is below 'd' 100). main_ad_bg sorts before
         * main_add_btn because '_' (95) is below 'd' (100).
         */
        public static final int main_ad_bg = 2131230888;
        public static final int main_add_btn = 2131230889;
        public static final int main_allgame_icon = com.norrolor.main.R.drawable.main_allgame_icon;
        public static final int main_footer_allgame = com.norrolor.main.R.drawable.main_footer_allgame;
        public static final int main_ic_default_ad_1 = com.norrolor.main.R.drawable.main_ic_default_ad_1;
        public static final int main_ic_default_ad_2 = com.norrolor.main.R.drawable.main_ic_default_ad_2;
        public static final int main_ic_default_ad_3 = com.norrolor.main.R.drawable.main_ic_default_ad_3;
        /**
         * main_add_btn (2131230889) and main_placeholder_bg (2131230895) have the five values
         * 2131230890 to 2131230894 between them. The five copied names main_allgame_icon to
         * main_ic_default_ad_3 sort in that stretch. Whether those fields hold those values
         * depends only on com.norrolor.main.R.
         */
        public static final int main_placeholder_bg = 2131230895;
        public static final int main_recent_accele_item_diverline = com.norrolor.main.R.drawable.main_recent_accele_item_diverline;
        /**
         * main_recent_item_ripple_bg is 2131230897. main_recent_accele_item_diverline sorts before
         * it ('a' is below 'i') and after main_placeholder_bg (2131230895), with 2131230896 the
         * only value between those two literals.
         */
        public static final int main_recent_item_ripple_bg = 2131230897;
        /**
         * navigation_empty_icon and the twelve notification_* and notify_* drawables run without a
         * gap from 2131230898 to 2131230910. notification_bg_low precedes
         * notification_bg_low_normal and notification_bg_low_pressed. All three precede
         * notification_bg_normal, because 'l' (108) is below 'n' (110).
         */
        public static final int navigation_empty_icon = 2131230898;
        public static final int notification_action_background = 2131230899;
        public static final int notification_bg = 2131230900;
        public static final int notification_bg_low = 2131230901;
        public static final int notification_bg_low_normal = 2131230902;
        public static final int notification_bg_low_pressed = 2131230903;
        public static final int notification_bg_normal = 2131230904;
        public static final int notification_bg_normal_pressed = 2131230905;
        public static final int notification_icon_background = 2131230906;
        public static final int notification_template_icon_bg = 2131230907;
        public static final int notification_template_icon_low_bg = 2131230908;
        public static final int notification_tile_bg = 2131230909;
        public static final int notify_panel_notification_icon_bg = 2131230910;
        public static final int rebound_toast_bg = 2131230911;
        public static final int ripple_colorbg_rectangle = 2131230912;
        /**
         * ripple_colorbg_rectangle (2131230912) and ripple_rectangle_fillet_corner (2131230914)
         * leave 2131230913 to no literal here. selector_ic_checkbox at 2131230917 leaves
         * 2131230915 and 2131230916 the same way.
         */
        public static final int ripple_rectangle_fillet_corner = 2131230914;
        public static final int selector_ic_checkbox = 2131230917;
        public static final int tooltip_frame_dark = 2131230918;
        /**
         * tooltip_frame_light, 2131230919, is the highest drawable literal, at offset 199 of the
         * block that starts at 2131230720.
         */
        public static final int tooltip_frame_light = 2131230919;
    }

    /**
     * Dimension ids. The block starts at 2131165184, which is 65536 above color's start at
     * 2131099648. Only main_app_icon_size, main_banner_suggest_height and recycleview_item_spacing
     * are read from com.norrolor.main.R. Every other value here is a literal.
     */
    public static final class dimen {
        /**
         * abc_action_bar_content_inset_material takes offset 0 of the dimen block. From it to
         * abc_text_size_title_material_toolbar, 74 literals run without a gap up to 2131165257.
         * about_us_copyright_size continues at 2131165258, since 'c' (99) is below 'o' (111) at
         * the second letter after the shared 'a' and 'b'.
         */
        public static final int abc_action_bar_content_inset_material = 2131165184;
        public static final int abc_action_bar_content_inset_with_nav = 2131165185;
        public static final int abc_action_bar_default_height_material = 2131165186;
        public static final int abc_action_bar_default_padding_end_material = 2131165187;
        public static final int abc_action_bar_default_padding_start_material = 2131165188;
        public static final int abc_action_bar_elevation_material = 2131165189;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
        public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
        public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
        public static final int abc_action_bar_progress_bar_size = 2131165193;
        public static final int abc_action_bar_stacked_max_height = 2131165194;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
        public static final int abc_action_button_min_height_material = 2131165198;
        public static final int abc_action_button_min_width_material = 2131165199;
        public static final int abc_action_button_min_width_overflow_material = 2131165200;
        public static final int abc_alert_dialog_button_bar_height = 2131165201;
        public static final int abc_button_inset_horizontal_material = 2131165202;
        public static final int abc_button_inset_vertical_material = 2131165203;
        public static final int abc_button_padding_horizontal_material = 2131165204;
        public static final int abc_button_padding_vertical_material = 2131165205;
        public static final int abc_cascading_menus_min_smallest_width = 2131165206;
        public static final int abc_config_prefDialogWidth = 2131165207;
        public static final int abc_control_corner_material = 2131165208;
        public static final int abc_control_inset_material = 2131165209;
        public static final int abc_control_padding_material = 2131165210;
        public static final int abc_dialog_fixed_height_major = 2131165211;
        public static final int abc_dialog_fixed_height_minor = 2131165212;
        public static final int abc_dialog_fixed_width_major = 2131165213;
        public static final int abc_dialog_fixed_width_minor = 2131165214;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
        public static final int abc_dialog_list_padding_top_no_title = 2131165216;
        public static final int abc_dialog_min_width_major = 2131165217;
        public static final int abc_dialog_min_width_minor = 2131165218;
        public static final int abc_dialog_padding_material = 2131165219;
        public static final int abc_dialog_padding_top_material = 2131165220;
        public static final int abc_dialog_title_divider_material = 2131165221;
        public static final int abc_disabled_alpha_material_dark = 2131165222;
        public static final int abc_disabled_alpha_material_light = 2131165223;
        public static final int abc_dropdownitem_icon_width = 2131165224;
        public static final int abc_dropdownitem_text_padding_left = 2131165225;
        public static final int abc_dropdownitem_text_padding_right = 2131165226;
        public static final int abc_edit_text_inset_bottom_material = 2131165227;
        public static final int abc_edit_text_inset_horizontal_material = 2131165228;
        public static final int abc_edit_text_inset_top_material = 2131165229;
        public static final int abc_floating_window_z = 2131165230;
        public static final int abc_list_item_padding_horizontal_material = 2131165231;
        public static final int abc_panel_menu_list_width = 2131165232;
        public static final int abc_progress_bar_height_material = 2131165233;
        public static final int abc_search_view_preferred_height = 2131165234;
        public static final int abc_search_view_preferred_width = 2131165235;
        public static final int abc_seekbar_track_background_height_material = 2131165236;
        public static final int abc_seekbar_track_progress_height_material = 2131165237;
        public static final int abc_select_dialog_padding_start_material = 2131165238;
        public static final int abc_switch_padding = 2131165239;
        public static final int abc_text_size_body_1_material = 2131165240;
        public static final int abc_text_size_body_2_material = 2131165241;
        public static final int abc_text_size_button_material = 2131165242;
        public static final int abc_text_size_caption_material = 2131165243;
        public static final int abc_text_size_display_1_material = 2131165244;
        public static final int abc_text_size_display_2_material = 2131165245;
        public static final int abc_text_size_display_3_material = 2131165246;
        public static final int abc_text_size_display_4_material = 2131165247;
        public static final int abc_text_size_headline_material = 2131165248;
        public static final int abc_text_size_large_material = 2131165249;
        public static final int abc_text_size_medium_material = 2131165250;
        public static final int abc_text_size_menu_header_material = 2131165251;
        public static final int abc_text_size_menu_material = 2131165252;
        public static final int abc_text_size_small_material = 2131165253;
        public static final int abc_text_size_subhead_material = 2131165254;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
        public static final int abc_text_size_title_material = 2131165256;
        public static final int abc_text_size_title_material_toolbar = 2131165257;
        public static final int about_us_copyright_size = 2131165258;
        public static final int about_us_cur_version_size = 2131165259;
        public static final int accele_dot_size = 2131165260;
        public static final int accele_net_delay_size = 2131165261;
        public static final int accele_net_delay_unit_size = 2131165262;
        public static final int accele_net_status_size = 2131165263;
        /**
         * accele_net_status_size is 2131165263 and accele_time_size is 2131165265, so no literal
         * here holds 2131165264. The accele_net_* names sort before accele_time_size because 'n'
         * (110) is below 't' (116).
         */
        public static final int accele_time_size = 2131165265;
        public static final int bg_popup_item_height = 2131165266;
        public static final int bg_popup_item_width = 2131165267;
        public static final int bg_round_rect_radius = 2131165268;
        public static final int btn_common_font_size = 2131165269;
        public static final int cardview_compat_inset_shadow = 2131165270;
        public static final int cardview_default_elevation = 2131165271;
        public static final int cardview_default_radius = 2131165272;
        public static final int common_divider_height = 2131165273;
        public static final int compat_button_inset_horizontal_material = 2131165274;
        public static final int compat_button_inset_vertical_material = 2131165275;
        public static final int compat_button_padding_horizontal_material = 2131165276;
        public static final int compat_button_padding_vertical_material = 2131165277;
        public static final int compat_control_corner_material = 2131165278;
        /**
         * deep_shortcut_drag_handle_size, deep_shortcut_drawable_padding and
         * deep_shortcut_icon_size come before the deep_shortcuts_* names, because right after
         * "shortcut" '_' (95) is below 's' (115). The seven names run from 2131165279 to
         * 2131165285.
         */
        public static final int deep_shortcut_drag_handle_size = 2131165279;
        public static final int deep_shortcut_drawable_padding = 2131165280;
        public static final int deep_shortcut_icon_size = 2131165281;
        public static final int deep_shortcuts_divider_width = 2131165282;
        public static final int deep_shortcuts_elevation = 2131165283;
        public static final int deep_shortcuts_start_drag_threshold = 2131165284;
        public static final int deep_shortcuts_text_padding_start = 2131165285;
        /**
         * Thirty-eight design_* dimens run without a gap from 2131165286 to 2131165323, and
         * dialog_button_text_size follows at 2131165324.
         */
        public static final int design_appbar_elevation = 2131165286;
        public static final int design_bottom_navigation_active_item_max_width = 2131165287;
        public static final int design_bottom_navigation_active_text_size = 2131165288;
        public static final int design_bottom_navigation_elevation = 2131165289;
        public static final int design_bottom_navigation_height = 2131165290;
        public static final int design_bottom_navigation_item_max_width = 2131165291;
        public static final int design_bottom_navigation_item_min_width = 2131165292;
        public static final int design_bottom_navigation_margin = 2131165293;
        public static final int design_bottom_navigation_shadow_height = 2131165294;
        public static final int design_bottom_navigation_text_size = 2131165295;
        public static final int design_bottom_sheet_modal_elevation = 2131165296;
        public static final int design_bottom_sheet_peek_height_min = 2131165297;
        public static final int design_fab_border_width = 2131165298;
        public static final int design_fab_elevation = 2131165299;
        public static final int design_fab_image_size = 2131165300;
        public static final int design_fab_size_mini = 2131165301;
        public static final int design_fab_size_normal = 2131165302;
        public static final int design_fab_translation_z_pressed = 2131165303;
        public static final int design_navigation_elevation = 2131165304;
        public static final int design_navigation_icon_padding = 2131165305;
        public static final int design_navigation_icon_size = 2131165306;
        public static final int design_navigation_max_width = 2131165307;
        public static final int design_navigation_padding_bottom = 2131165308;
        public static final int design_navigation_separator_vertical_padding = 2131165309;
        public static final int design_snackbar_action_inline_max_width = 2131165310;
        public static final int design_snackbar_background_corner_radius = 2131165311;
        public static final int design_snackbar_elevation = 2131165312;
        public static final int design_snackbar_extra_spacing_horizontal = 2131165313;
        public static final int design_snackbar_max_width = 2131165314;
        public static final int design_snackbar_min_width = 2131165315;
        public static final int design_snackbar_padding_horizontal = 2131165316;
        public static final int design_snackbar_padding_vertical = 2131165317;
        public static final int design_snackbar_padding_vertical_2lines = 2131165318;
        public static final int design_snackbar_text_size = 2131165319;
        public static final int design_tab_max_width = 2131165320;
        public static final int design_tab_scrollable_min_width = 2131165321;
        public static final int design_tab_text_size = 2131165322;
        public static final int design_tab_text_size_2line = 2131165323;
        /**
         * dialog_button_text_size (2131165324) and dialog_button_textsize (2131165325) are
         * separate literals with separate values. After "text" '_' (95) is below 's' (115), so the
         * underscored name comes first. The dialog_message and dialog_title pairs follow the same
         * rule.
         */
        public static final int dialog_button_text_size = 2131165324;
        public static final int dialog_button_textsize = 2131165325;
        public static final int dialog_message_padding_bottom = 2131165326;
        public static final int dialog_message_padding_side = 2131165327;
        public static final int dialog_message_text_size = 2131165328;
        public static final int dialog_message_textsize = 2131165329;
        public static final int dialog_title_padding_bottom = 2131165330;
        public static final int dialog_title_padding_side = 2131165331;
        public static final int dialog_title_padding_top = 2131165332;
        public static final int dialog_title_text_size = 2131165333;
        public static final int dialog_title_textsize = 2131165334;
        /**
         * disabled_alpha_material_dark and disabled_alpha_material_light (2131165335, 2131165336)
         * are separate ids from abc_disabled_alpha_material_dark and
         * abc_disabled_alpha_material_light (2131165222, 2131165223). The names differ by the abc_
         * start, so each has its own value.
         */
        public static final int disabled_alpha_material_dark = 2131165335;
        public static final int disabled_alpha_material_light = 2131165336;
        public static final int dot_indicator_padding = 2131165337;
        public static final int dot_indicator_size = 2131165338;
        public static final int downloadlayout_textsize = 2131165339;
        public static final int drawable_ring_size = 2131165340;
        public static final int fastscroll_default_thickness = 2131165341;
        public static final int fastscroll_margin = 2131165342;
        public static final int fastscroll_minimum_range = 2131165343;
        /**
         * float_button_max_size, float_button_min_size and float_button_size take 2131165344 to
         * 2131165346. max and min come before size because 'm' (109) is below 's' (115).
         */
        public static final int float_button_max_size = 2131165344;
        public static final int float_button_min_size = 2131165345;
        public static final int float_button_size = 2131165346;
        public static final int highlight_alpha_material_colored = 2131165347;
        public static final int highlight_alpha_material_dark = 2131165348;
        public static final int highlight_alpha_material_light = 2131165349;
        public static final int hint_alpha_material_dark = 2131165350;
        public static final int hint_alpha_material_light = 2131165351;
        public static final int hint_pressed_alpha_material_dark = 2131165352;
        public static final int hint_pressed_alpha_material_light = 2131165353;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165354;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165355;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165356;
        /**
         * Ten linear_item_* literals take 2131165357 to 2131165366 without a gap.
         */
        public static final int linear_item_bigger_title_size = 2131165357;
        public static final int linear_item_common_padding_bottom = 2131165358;
        public static final int linear_item_common_padding_left = 2131165359;
        public static final int linear_item_common_padding_right = 2131165360;
        public static final int linear_item_common_padding_top = 2131165361;
        public static final int linear_item_desc_size = 2131165362;
        public static final int linear_item_icon_height = 2131165363;
        public static final int linear_item_icon_width = 2131165364;
        public static final int linear_item_title_desc_padding = 2131165365;
        public static final int linear_item_title_icon_padding = 2131165366;
        /**
         * main_app_icon_size sorts after the linear_item_* names and before
         * main_banner_guide_height. The literals on either side, 2131165366 and 2131165375, have
         * the eight values 2131165367 to 2131165374 between them.
         */
        public static final int main_app_icon_size = com.norrolor.main.R.dimen.main_app_icon_size;
        public static final int main_banner_guide_height = 2131165375;
        /**
         * main_banner_suggest_height follows main_banner_guide_height by name ('g' comes before
         * 's'). The literals on either side, 2131165375 and 2131165377, leave only 2131165376
         * between them.
         */
        public static final int main_banner_suggest_height = com.norrolor.main.R.dimen.main_banner_suggest_height;
        public static final int main_large_margin = 2131165377;
        public static final int main_middle_margin = 2131165378;
        public static final int main_page_margin_side = 2131165379;
        public static final int main_recent_item_margin_bottom = 2131165380;
        public static final int main_recent_item_margin_top = 2131165381;
        public static final int main_small_margin = 2131165382;
        public static final int notification_action_icon_size = 2131165383;
        public static final int notification_action_text_size = 2131165384;
        public static final int notification_big_circle_margin = 2131165385;
        public static final int notification_content_margin_start = 2131165386;
        public static final int notification_large_icon_height = 2131165387;
        public static final int notification_large_icon_width = 2131165388;
        public static final int notification_main_column_padding_top = 2131165389;
        public static final int notification_media_narrow_margin = 2131165390;
        public static final int notification_right_icon_size = 2131165391;
        public static final int notification_right_side_padding_top = 2131165392;
        public static final int notification_small_icon_background_padding = 2131165393;
        public static final int notification_small_icon_size_as_large = 2131165394;
        public static final int notification_subtext_size = 2131165395;
        public static final int notification_top_pad = 2131165396;
        public static final int notification_top_pad_large_text = 2131165397;
        public static final int panel_item_icon_top_margin = 2131165398;
        public static final int panel_pop_menu_text_size = 2131165399;
        public static final int popup_arrow_corner_radius = 2131165400;
        public static final int popup_arrow_height = 2131165401;
        public static final int popup_arrow_horizontal_center_end = 2131165402;
        public static final int popup_arrow_horizontal_center_start = 2131165403;
        public static final int popup_arrow_horizontal_offset_end = 2131165404;
        public static final int popup_arrow_horizontal_offset_start = 2131165405;
        public static final int popup_arrow_vertical_offset = 2131165406;
        public static final int popup_arrow_width = 2131165407;
        public static final int popup_items_spacing = 2131165408;
        public static final int popup_padding_bottom = 2131165409;
        public static final int popup_padding_end = 2131165410;
        public static final int popup_padding_start = 2131165411;
        public static final int popup_padding_top = 2131165412;
        public static final int pre_drag_view_scale = 2131165413;
        public static final int rebound_toast_margin_bottom = 2131165414;
        public static final int rebound_toast_margin_side = 2131165415;
        public static final int rebound_toast_margin_top = 2131165416;
        /**
         * recycleview_item_spacing sorts between rebound_toast_margin_top (2131165416) and
         * system_shortcut_header_height (2131165418), because 'b' is below 'c' at the third
         * letter. 2131165417 lies between those two literals.
         */
        public static final int recycleview_item_spacing = com.norrolor.main.R.dimen.recycleview_item_spacing;
        public static final int system_shortcut_header_height = 2131165418;
        public static final int system_shortcut_icon_size = 2131165419;
        public static final int system_shortcut_margin_start = 2131165420;
        public static final int tooltip_corner_radius = 2131165421;
        public static final int tooltip_horizontal_padding = 2131165422;
        public static final int tooltip_margin = 2131165423;
        public static final int tooltip_precise_anchor_extra_offset = 2131165424;
        public static final int tooltip_precise_anchor_threshold = 2131165425;
        public static final int tooltip_vertical_padding = 2131165426;
        public static final int tooltip_y_offset_non_touch = 2131165427;
        public static final int tooltip_y_offset_touch = 2131165428;
        /**
         * user_home_exit_size is 2131165430, two above tooltip_y_offset_touch (2131165428), so no
         * literal here holds 2131165429.
         */
        public static final int user_home_exit_size = 2131165430;
        public static final int user_home_name_size = 2131165431;
        public static final int user_home_vip_time_size = 2131165432;
        /**
         * vip_purchase_size is 2131165436, four above user_home_vip_time_size (2131165432), so no
         * literal of this class holds 2131165433 to 2131165435.
         */
        public static final int vip_purchase_size = 2131165436;
        /**
         * welcome_guide_indicator_size, 2131165437, is the highest dimen literal, at offset 253 of
         * the block that starts at 2131165184.
         */
        public static final int welcome_guide_indicator_size = 2131165437;
    }

    /**
     * Color ids, all literals from 2131099648 to 2131099866. No field here reads
     * com.norrolor.main.R, so every value in this class has to be kept equal to the packaged table
     * by hand.
     */
    public static final class color {
        /**
         * abc_background_cache_hint_selector_material_dark takes offset 0 of the color block. The
         * 24 abc_* literals run without a gap to abc_tint_switch_track at 2131099671. After it no
         * literal here holds 2131099672 or 2131099673.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
        public static final int abc_background_cache_hint_selector_material_light = 2131099649;
        public static final int abc_btn_colored_borderless_text_material = 2131099650;
        public static final int abc_btn_colored_text_material = 2131099651;
        public static final int abc_color_highlight_material = 2131099652;
        public static final int abc_hint_foreground_material_dark = 2131099653;
        public static final int abc_hint_foreground_material_light = 2131099654;
        public static final int abc_input_method_navigation_guard = 2131099655;
        public static final int abc_primary_text_disable_only_material_dark = 2131099656;
        public static final int abc_primary_text_disable_only_material_light = 2131099657;
        public static final int abc_primary_text_material_dark = 2131099658;
        public static final int abc_primary_text_material_light = 2131099659;
        public static final int abc_search_url_text = 2131099660;
        public static final int abc_search_url_text_normal = 2131099661;
        public static final int abc_search_url_text_pressed = 2131099662;
        public static final int abc_search_url_text_selected = 2131099663;
        public static final int abc_secondary_text_material_dark = 2131099664;
        public static final int abc_secondary_text_material_light = 2131099665;
        public static final int abc_tint_btn_checkable = 2131099666;
        public static final int abc_tint_default = 2131099667;
        public static final int abc_tint_edittext = 2131099668;
        public static final int abc_tint_seek_thumb = 2131099669;
        public static final int abc_tint_spinner = 2131099670;
        public static final int abc_tint_switch_track = 2131099671;
        public static final int accele_net_error_text = 2131099674;
        public static final int accele_net_status_bad = 2131099675;
        public static final int accele_net_status_good = 2131099676;
        public static final int accele_net_text = 2131099677;
        public static final int accele_optimizable_view_bg = 2131099678;
        /**
         * accent_material_dark (2131099683) follows accele_optimizable_view_bg (2131099678)
         * because 'l' (108) is below 'n' (110) at the fifth letter. No literal holds the four
         * values 2131099679 to 2131099682 between them.
         */
        public static final int accent_material_dark = 2131099683;
        public static final int accent_material_light = 2131099684;
        public static final int background_floating_material_dark = 2131099685;
        public static final int background_floating_material_light = 2131099686;
        public static final int background_material_dark = 2131099687;
        public static final int background_material_light = 2131099688;
        public static final int bright_foreground_disabled_material_dark = 2131099689;
        public static final int bright_foreground_disabled_material_light = 2131099690;
        public static final int bright_foreground_inverse_material_dark = 2131099691;
        public static final int bright_foreground_inverse_material_light = 2131099692;
        public static final int bright_foreground_material_dark = 2131099693;
        public static final int bright_foreground_material_light = 2131099694;
        public static final int button_material_dark = 2131099695;
        public static final int button_material_light = 2131099696;
        public static final int cardview_dark_background = 2131099697;
        public static final int cardview_light_background = 2131099698;
        public static final int cardview_shadow_end_color = 2131099699;
        public static final int cardview_shadow_start_color = 2131099700;
        /**
         * color_change_panle (2131099704) is four above cardview_shadow_start_color (2131099700),
         * so no literal of this class holds 2131099701 to 2131099703. It sorts after cardview
         * because 'a' is below 'o' at the second letter.
         */
        public static final int color_change_panle = 2131099704;
        public static final int color_icon_text = 2131099705;
        /**
         * common_black_text to common_white, 34 literals, run without a gap from 2131099706 to
         * 2131099739.
         */
        public static final int common_black_text = 2131099706;
        public static final int common_btn_open_bg = 2131099707;
        public static final int common_client_accent = 2131099708;
        public static final int common_client_divider = 2131099709;
        public static final int common_client_primary_dark = 2131099710;
        public static final int common_color_primary = 2131099711;
        public static final int common_destription_text = 2131099712;
        public static final int common_dialog_name = 2131099713;
        public static final int common_divider = 2131099714;
        /**
         * Same name as drawable.common_google_signin_btn_text_dark, but with a different value:
         * 2131099715 here and 2131230846 there. Qualifying the name with the wrong nested class
         * still compiles, but yields an id of the other kind.
         */
        public static final int common_google_signin_btn_text_dark = 2131099715;
        public static final int common_google_signin_btn_text_dark_default = 2131099716;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099717;
        /**
         * common_google_signin_btn_text_dark_focused is 2131099718 here and 2131230847 in
         * drawable. text_light and text_light_focused differ the same way: 2131099720 against
         * 2131230851, and 2131099723 against 2131230852. The _default, _dark_disabled and _pressed
         * names here have no drawable twin, and drawable's _normal forms have none here.
         */
        public static final int common_google_signin_btn_text_dark_focused = 2131099718;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099719;
        public static final int common_google_signin_btn_text_light = 2131099720;
        public static final int common_google_signin_btn_text_light_default = 2131099721;
        public static final int common_google_signin_btn_text_light_disabled = 2131099722;
        public static final int common_google_signin_btn_text_light_focused = 2131099723;
        public static final int common_google_signin_btn_text_light_pressed = 2131099724;
        public static final int common_google_signin_btn_tint = 2131099725;
        public static final int common_gray = 2131099726;
        public static final int common_grey_text = 2131099727;
        public static final int common_light_gray = 2131099728;
        public static final int common_panel_bg = 2131099729;
        public static final int common_placeholder_bg = 2131099730;
        public static final int common_primary = 2131099731;
        public static final int common_progress_bar_bg = 2131099732;
        public static final int common_progress_bar_progress = 2131099733;
        public static final int common_refresh_text = 2131099734;
        public static final int common_ripple_color_primary = 2131099735;
        public static final int common_toast_default_color = 2131099736;
        public static final int common_translucent = 2131099737;
        public static final int common_transparent = 2131099738;
        public static final int common_white = 2131099739;
        public static final int default_theme_color = 2131099740;
        public static final int design_bottom_navigation_shadow_color = 2131099741;
        public static final int design_error = 2131099742;
        public static final int design_fab_shadow_end_color = 2131099743;
        public static final int design_fab_shadow_mid_color = 2131099744;
        public static final int design_fab_shadow_start_color = 2131099745;
        public static final int design_fab_stroke_end_inner_color = 2131099746;
        public static final int design_fab_stroke_end_outer_color = 2131099747;
        public static final int design_fab_stroke_top_inner_color = 2131099748;
        public static final int design_fab_stroke_top_outer_color = 2131099749;
        public static final int design_snackbar_background_color = 2131099750;
        public static final int design_tint_password_toggle = 2131099751;
        public static final int dialog_title_color = 2131099752;
        public static final int dim_foreground_disabled_material_dark = 2131099753;
        public static final int dim_foreground_disabled_material_light = 2131099754;
        public static final int dim_foreground_material_dark = 2131099755;
        public static final int dim_foreground_material_light = 2131099756;
        public static final int dot_indicator_color = 2131099757;
        public static final int edit_theme_icon_styles_text = 2131099758;
        public static final int error_color_material = 2131099759;
        public static final int feed_back_commit_btn_disable = 2131099760;
        public static final int feed_back_hint_text = 2131099761;
        public static final int foreground_material_dark = 2131099762;
        public static final int foreground_material_light = 2131099763;
        public static final int highlighted_text_material_dark = 2131099764;
        public static final int highlighted_text_material_light = 2131099765;
        public static final int letter_linear_item_view_text = 2131099766;
        public static final int linearitem_desc = 2131099767;
        public static final int linearitem_title = 2131099768;
        public static final int liner_item_view_btn_text = 2131099769;
        /**
         * long_click_guild (2131099780) is eleven above liner_item_view_btn_text (2131099769), so
         * no literal of this class holds the ten values 2131099770 to 2131099779.
         */
        public static final int long_click_guild = 2131099780;
        public static final int long_press_guild_ok = 2131099781;
        /**
         * material_blue_grey_800, _900 and _950 take 2131099782 to 2131099784, and the two
         * material_deep_teal_* literals follow at 2131099785 and 2131099786.
         */
        public static final int material_blue_grey_800 = 2131099782;
        public static final int material_blue_grey_900 = 2131099783;
        public static final int material_blue_grey_950 = 2131099784;
        public static final int material_deep_teal_200 = 2131099785;
        public static final int material_deep_teal_500 = 2131099786;
        /**
         * Number-like suffixes sort as text. material_grey_100, _300, _50, _600, _800, _850 and
         * _900 take 2131099787 to 2131099793 in that order. _50 lands after _300 because '5' (53)
         * is above '3' (51) as the first differing character.
         */
        public static final int material_grey_100 = 2131099787;
        public static final int material_grey_300 = 2131099788;
        public static final int material_grey_50 = 2131099789;
        public static final int material_grey_600 = 2131099790;
        public static final int material_grey_800 = 2131099791;
        public static final int material_grey_850 = 2131099792;
        public static final int material_grey_900 = 2131099793;
        public static final int mobvista_wall_bg_title = 2131099794;
        public static final int notification_action_color_filter = 2131099795;
        public static final int notification_icon_bg_color = 2131099796;
        public static final int notification_material_background_media_default_color = 2131099797;
        public static final int notify_widget_off = 2131099798;
        public static final int notify_widget_on = 2131099799;
        public static final int page_activity_window_bg = 2131099800;
        public static final int panel_pop_menu_text = 2131099801;
        public static final int panel_select_panel_title = 2131099802;
        public static final int panel_view_anim_mask_bg = 2131099803;
        public static final int primary_dark_material_dark = 2131099804;
        public static final int primary_dark_material_light = 2131099805;
        public static final int primary_material_dark = 2131099806;
        public static final int primary_material_light = 2131099807;
        public static final int primary_text_default_material_dark = 2131099808;
        public static final int primary_text_default_material_light = 2131099809;
        public static final int primary_text_disabled_material_dark = 2131099810;
        public static final int primary_text_disabled_material_light = 2131099811;
        public static final int radio_group_normal_bg = 2131099812;
        public static final int radio_group_pressed_bg = 2131099813;
        public static final int rate_dialog_like = 2131099814;
        public static final int rate_dialog_rating_empty = 2131099815;
        public static final int rate_dialog_rating_fill = 2131099816;
        public static final int ripple_material_dark = 2131099817;
        public static final int ripple_material_light = 2131099818;
        public static final int ripple_rectangle_bg = 2131099819;
        public static final int screen_bright_control_activated_half = 2131099820;
        public static final int screen_bright_control_normal_half = 2131099821;
        public static final int screen_bright_switch_thumb_normal = 2131099822;
        public static final int secondary_text_default_material_dark = 2131099823;
        public static final int secondary_text_default_material_light = 2131099824;
        public static final int secondary_text_disabled_material_dark = 2131099825;
        public static final int secondary_text_disabled_material_light = 2131099826;
        public static final int selector_color_icon = 2131099827;
        public static final int selector_color_radio_tint = 2131099828;
        public static final int selector_switcher_thumb = 2131099829;
        public static final int selector_switcher_track = 2131099830;
        public static final int selfie_camera_bg = 2131099831;
        public static final int switch_thumb_disabled_material_dark = 2131099832;
        public static final int switch_thumb_disabled_material_light = 2131099833;
        public static final int switch_thumb_material_dark = 2131099834;
        public static final int switch_thumb_material_light = 2131099835;
        public static final int switch_thumb_normal_material_dark = 2131099836;
        public static final int switch_thumb_normal_material_light = 2131099837;
        /**
         * tab_indicator_text_selected (2131099838) precedes tab_indicator_text_unselected
         * (2131099839) because 's' (115) is below 'u' (117).
         */
        public static final int tab_indicator_text_selected = 2131099838;
        public static final int tab_indicator_text_unselected = 2131099839;
        public static final int theme_button_bg = 2131099840;
        public static final int theme_edit_float_btn_bg = 2131099841;
        public static final int theme_preview_author = 2131099842;
        public static final int theme_preview_title = 2131099843;
        public static final int thumb_light_disabled = 2131099844;
        public static final int tooltip_background_dark = 2131099845;
        public static final int tooltip_background_light = 2131099846;
        public static final int track_light_checked = 2131099847;
        public static final int track_light_disabled = 2131099848;
        public static final int track_normal = 2131099849;
        /**
         * user_home_bg is 2131099853, four above track_normal (2131099849), so no literal here
         * holds 2131099850 to 2131099852. From user_home_bg the fourteen literals run without a
         * gap to 2131099866.
         */
        public static final int user_home_bg = 2131099853;
        public static final int user_home_exit_text = 2131099854;
        public static final int user_home_info_text = 2131099855;
        public static final int vip_purchase_alipay_btn_bg = 2131099856;
        public static final int vip_purchase_title = 2131099857;
        public static final int vip_purchase_wechat_btn_bg = 2131099858;
        /**
         * welcome_guide_blue and welcome_guide_blue_translucent (2131099859, 2131099860) show the
         * prefix rule: a name sorts before any longer name it begins. The same rule puts
         * welcome_guide_green before welcome_guide_green_translucent. The run ends at
         * welcome_guide_yellow (2131099866), offset 218 of the color block.
         */
        public static final int welcome_guide_blue = 2131099859;
        public static final int welcome_guide_blue_translucent = 2131099860;
        public static final int welcome_guide_green = 2131099861;
        public static final int welcome_guide_green_translucent = 2131099862;
        public static final int welcome_guide_indicator = 2131099863;
        public static final int welcome_guide_main = 2131099864;
        public static final int welcome_guide_next_ripple = 2131099865;
        public static final int welcome_guide_yellow = 2131099866;
    }

    /**
     * Animation ids, 2130771968 to 2130772000. This is the lowest block in the class, 327680 (five
     * times 65536) below color's start at 2131099648. All values here are literals.
     */
    public static final class anim {
        /**
         * abc_fade_in takes offset 0 of the anim block, and its 2130771968 is the lowest literal
         * anywhere in R2. The ten abc_* animations run without a gap to abc_slide_out_top at
         * 2130771977. abc_slide_in_* precede abc_slide_out_* because 'i' (105) is below 'o' (111).
         */
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        /**
         * common_exit_in_from_left is 2130771980, three above abc_slide_out_top (2130771977), so
         * no literal here holds 2130771978 or 2130771979. From it the eight common_* and four
         * design_* literals run without a gap to 2130771991. exit sorts before open, and in before
         * out, by their first letters.
         */
        public static final int common_exit_in_from_left = 2130771980;
        public static final int common_exit_in_from_right = 2130771981;
        public static final int common_exit_out_to_left = 2130771982;
        public static final int common_exit_out_to_right = 2130771983;
        public static final int common_open_in_from_left = 2130771984;
        public static final int common_open_in_from_right = 2130771985;
        public static final int common_open_out_to_left = 2130771986;
        public static final int common_open_out_to_right = 2130771987;
        public static final int design_bottom_sheet_slide_in = 2130771988;
        public static final int design_bottom_sheet_slide_out = 2130771989;
        public static final int design_snackbar_in = 2130771990;
        public static final int design_snackbar_out = 2130771991;
        /**
         * tooltip_enter (2130771999) is eight above design_snackbar_out (2130771991), so no
         * literal of this class holds the seven values 2130771992 to 2130771998. tooltip_exit,
         * 2130772000, is the highest anim literal, at offset 32.
         */
        public static final int tooltip_enter = 2130771999;
        public static final int tooltip_exit = 2130772000;
    }
}
