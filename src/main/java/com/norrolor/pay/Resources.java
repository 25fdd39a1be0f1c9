/*
 * Maps symbolic names to fixed int values, split across three nested holder classes whose names
 * label them as string, layout and id entries. There is no instance state and no method: callers
 * read the static fields directly, and the only run-time work is each holder's static initializer
 * assigning its few blank final fields. Within each holder the values rise in step with the mostly
 * alphabetical field order, and the three holders use ranges that do not overlap, so no value
 * repeats anywhere in the file. Most fields are compile-time constants that get copied into
 * calling code when that code is compiled, while the blank finals are read from their holder at
 * run time.
 */
package com.norrolor.pay;

 /**
  * Serves only as a namespace for the holders and has no fields of its own; being final, it cannot
  * be subclassed, so a qualified reference such as Resources.StringRes.app_name always resolves to
  * the values written here.
  */
 public final class Resources {

    /**
     * String holder. Its values run from 2131623936 to 2131624156, above every value in LayoutRes
     * and IdRes, so a value taken from here never equals one from the other holders. The largest
     * value, 2131624156, is 15,859,491 below Integer.MAX_VALUE, so int arithmetic on these values
     * overflows once an added offset passes that margin.
     */
    public final static class StringRes {
        /**
         * Neighbours inside a run differ by exactly one: this field is 2131623936 and the next is
         * 2131623937. The holder as a whole is not contiguous, though, so a value must always be
         * looked up by its name and never computed from a neighbour's value.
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
         * Here the sequence jumps from 2131623966 on the previous field to 2131624005, a gap of
         * 39. Adding an offset to abc_toolbar_collapse_description would therefore land on values
         * that no field in this holder has.
         */
        public static final int app_name = 2131624005;
        public static final int appbar_scrolling_view_behavior = 2131624006;
        public static final int bottom_sheet_behavior = 2131624007;
        public static final int character_counter_pattern = 2131624008;
        /**
         * Leaves 2131624009 unused. That value lies between character_counter_pattern (2131624008)
         * and this field, so the common_ run does not continue directly from the entries above it.
         */
        public static final int common_app_name = 2131624010;
        public static final int common_cancel = 2131624011;
        public static final int common_done = 2131624012;
        public static final int common_error_desc = 2131624013;
        public static final int common_error_network_not_available = 2131624014;
        public static final int common_error_refresh = 2131624015;
        public static final int common_favor = 2131624016;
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
         * Another jump, from common_yes at 2131624044 to 2131624087, a gap of 43. The ascending
         * order still holds across the break.
         */
        public static final int password_toggle_content_description = 2131624087;
        public static final int path_password_eye = 2131624088;
        public static final int path_password_eye_mask_strike_through = 2131624089;
        public static final int path_password_eye_mask_visible = 2131624090;
        public static final int path_password_strike_through = 2131624091;
        public static final int pay_app_name = 2131624092;
        public static final int root_error_operation_need_root = 2131624093;
        public static final int search_menu_title = 2131624094;
        public static final int status_bar_notification_info_overflow = 2131624095;
        /**
         * Jumps from 2131624095 to 2131624151, a gap of 56. From here the values run without a
         * break through user_vip_wechat_tip at 2131624156.
         */
        public static final int user_vip_purchase_channel = 2131624151;
        public static final int user_vip_purchase_channel_alipay = 2131624152;
        public static final int user_vip_purchase_channel_wechat = 2131624153;
        public static final int user_vip_purchase_sucess = 2131624154;
        public static final int user_vip_purchase_sucess_confirm = 2131624155;
        /**
         * Blank final, so unlike the fields above it is not a constant expression. It cannot serve
         * as a switch case label or an annotation attribute value, and each read goes through
         * StringRes, which initializes that class on first use. Java requires it to be definitely
         * assigned exactly once in the static initializer; removing or duplicating the assignment
         * below fails compilation.
         */
        public static final int user_vip_wechat_tip;

        static {
            // Value 2131624156 continues directly after user_vip_purchase_sucess_confirm
            // (2131624155), which keeps the holder's ascending order intact. Because the field is
            // not inlined, changing this number takes effect for callers without recompiling them.
            user_vip_wechat_tip = 2131624156;
        }
    }

    /**
     * Layout holder, with values from 2131427328 to 2131427422. That range lies below StringRes
     * and above IdRes. Like StringRes, it mixes constants that callers inline at compile time with
     * two blank finals that are set when the class is initialized.
     */
    public final static class LayoutRes {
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
        /**
         * Gap of 5 after abc_select_dialog_material (2131427354). Values 2131427355 through
         * 2131427358 belong to no field in this holder.
         */
        public static final int common_linearitemview_layout = 2131427359;
        public static final int common_page_activity_layout = 2131427360;
        public static final int custom_alert_dialog_layout = 2131427361;
        public static final int custom_rebound_toast_layout = 2131427362;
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
         * Resumes at 2131427389 after floating_action_btn_layout (2131427377), a gap of 12. The
         * notification_ entries that follow step by one up to 2131427403.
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
        public static final int select_dialog_item_material = 2131427404;
        public static final int select_dialog_multichoice_material = 2131427405;
        public static final int select_dialog_singlechoice_material = 2131427406;
        /**
         * Skips 2131427407, which lies between select_dialog_singlechoice_material (2131427406)
         * and this field. The holder therefore has no entry for that value.
         */
        public static final int support_simple_spinner_dropdown_item = 2131427408;
        public static final int toolbar_layout = 2131427409;
        public static final int tooltip = 2131427410;
        /**
         * Both fields are blank finals, with the same restrictions as
         * StringRes.user_vip_wechat_tip. They are not usable as switch labels or annotation
         * values, and code that reads them always sees the value assigned at class initialization.
         */
        public static final int user_vip_purchase_channel_dialog_layout;
        public static final int user_vip_purchase_sucess_dialog_layout;

        static {
            // The assignments run in textual order during LayoutRes initialization, before any
            // outside code can read these two fields. 2131427421 follows tooltip (2131427410)
            // after a gap of 11, and the second field follows at 2131427422.
            user_vip_purchase_channel_dialog_layout = 2131427421;
            user_vip_purchase_sucess_dialog_layout = 2131427422;
        }
    }

    /**
     * Id holder, with the lowest range of the three: 2131296256 to 2131296575. Four of its fields
     * are blank finals set in the static block at the end. Their values still slot into
     * alphabetical position, for example alipay at 2131296302 sits between alertTitle (2131296301)
     * and all (2131296303).
     */
    public final static class IdRes {
        /**
         * Upper-case names sort before lower-case ones here, which matches Java string ordering by
         * character code, so ALT gets the holder's lowest value. Values 2131296259 and 2131296260
         * are skipped between FUNCTION and META.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296261;
        public static final int SHIFT = 2131296262;
        public static final int SYM = 2131296263;
        /**
         * Jumps from SYM (2131296263) to 2131296271, a gap of 8, where the lower-case entries
         * begin.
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
        public static final int actions = 2131296289;
        public static final int activity_chooser_view_content = 2131296290;
        public static final int add = 2131296294;
        public static final int adjust_height = 2131296298;
        public static final int adjust_width = 2131296299;
        public static final int alertTitle = 2131296301;
        /**
         * Blank final, assigned 2131296302 in the static block. It is not a compile-time constant,
         * so it cannot be used as a case label, and reading it initializes IdRes.
         */
        public static final int alipay;
        public static final int all = 2131296303;
        public static final int always = 2131296305;
        public static final int async = 2131296308;
        public static final int auto = 2131296309;
        public static final int basic = 2131296312;
        public static final int beginning = 2131296313;
        public static final int blocking = 2131296315;
        public static final int bottom = 2131296317;
        public static final int btn_container = 2131296319;
        public static final int btn_negative = 2131296320;
        public static final int btn_positive = 2131296321;
        public static final int buttonPanel = 2131296322;
        public static final int cancel_action = 2131296323;
        public static final int center = 2131296324;
        public static final int chains = 2131296327;
        public static final int checkbox = 2131296329;
        public static final int chronometer = 2131296330;
        /**
         * Blank final, later set to 2131296333. That value falls between chronometer (2131296330)
         * and collapseActionView (2131296334).
         */
        public static final int close;
        public static final int collapseActionView = 2131296334;
        /**
         * Blank final, later set to 2131296337. That value falls between collapseActionView
         * (2131296334) and contact (2131296338).
         */
        public static final int confirm;
        public static final int contact = 2131296338;
        public static final int container = 2131296340;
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
        public static final int design_bottom_sheet = 2131296355;
        /**
         * Has the same name as LayoutRes.design_menu_item_action_area, but a different value:
         * 2131296356 here versus 2131427369 there. References must name the right holder.
         * Statically importing this name from both holders makes every use ambiguous and fails
         * compilation.
         */
        public static final int design_menu_item_action_area = 2131296356;
        public static final int design_menu_item_action_area_stub = 2131296357;
        public static final int design_menu_item_text = 2131296358;
        public static final int design_navigation_view = 2131296359;
        public static final int disableHome = 2131296360;
        public static final int edit_query = 2131296363;
        public static final int end = 2131296364;
        public static final int end_padder = 2131296365;
        public static final int expand_activities_button = 2131296376;
        public static final int expanded_menu = 2131296377;
        public static final int fab_addtheme = 2131296378;
        public static final int fill = 2131296380;
        public static final int fixed = 2131296383;
        public static final int floating_btn_stub = 2131296385;
        public static final int forever = 2131296386;
        public static final int ghost_view = 2131296388;
        public static final int gone = 2131296389;
        public static final int home = 2131296395;
        public static final int homeAsUp = 2131296396;
        public static final int icon = 2131296398;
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
        public static final int line1 = 2131296413;
        public static final int line3 = 2131296414;
        public static final int listMode = 2131296416;
        public static final int list_item = 2131296417;
        public static final int masked = 2131296424;
        public static final int media_actions = 2131296425;
        public static final int message = 2131296426;
        public static final int message_icon = 2131296430;
        public static final int message_layout = 2131296431;
        public static final int message_text = 2131296432;
        public static final int middle = 2131296435;
        public static final int mini = 2131296436;
        public static final int multiply = 2131296437;
        public static final int navigation_header_container = 2131296439;
        /**
         * Skips from navigation_header_container (2131296439) to 2131296449, a gap of 10.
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
        public static final int pin = 2131296465;
        public static final int progress_circular = 2131296467;
        public static final int progress_horizontal = 2131296468;
        public static final int radio = 2131296469;
        /**
         * Skips from radio (2131296469) to 2131296482, a gap of 13. The ascending order is
         * unaffected.
         */
        public static final int right = 2131296482;
        public static final int right_icon = 2131296483;
        public static final int right_side = 2131296484;
        public static final int save_image_matrix = 2131296488;
        public static final int save_non_transition_alpha = 2131296489;
        public static final int save_scale_type = 2131296490;
        public static final int screen = 2131296491;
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
        public static final int uniform = 2131296560;
        public static final int up = 2131296561;
        public static final int useLogo = 2131296562;
        public static final int view_offset_helper = 2131296565;
        public static final int viewpager = 2131296566;
        public static final int visible = 2131296568;
        /**
         * Blank final, later set to 2131296571. That value falls between visible (2131296568) and
         * wide (2131296572), so the alphabetical ordering holds.
         */
        public static final int wechat;
        public static final int wide = 2131296572;
        public static final int withText = 2131296573;
        public static final int wrap = 2131296574;
        public static final int wrap_content = 2131296575;

        static {
            // Assigns all four IdRes blank finals, exactly once each, as definite assignment
            // requires. Omitting one, or assigning one twice, is a compile error. Until this block
            // finishes, the four fields hold their default of zero, which only code running during
            // IdRes initialization itself could observe.
            alipay = 2131296302;
            close = 2131296333;
            confirm = 2131296337;
            wechat = 2131296571;
        }
    }
}
