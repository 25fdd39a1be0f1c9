/*
 * Holds a second set of view ids, all of them also present in AppResources.id with the same
 * values. Each field reads R.id, so an id removed from the layouts stops this class from compiling
 * until its line here is removed too.
 */
package com.norrolor.user;

/**
 * View ids for @BindView and @OnClick, compile-time constants equal to the generated R's.
 */
public final class R2 {
    public static final class id {
        public static final int about_us = R.id.about_us;
        public static final int app_bar = R.id.app_bar;
        public static final int app_bar_content = R.id.app_bar_content;
        public static final int check_upgrade = R.id.check_upgrade;
        public static final int common_question = R.id.common_question;
        public static final int content_view = R.id.content_view;
        public static final int error_container = R.id.error_container;
        public static final int error_group = R.id.error_group;
        public static final int error_refresh = R.id.error_refresh;
        public static final int exit = R.id.exit;
        public static final int exit_divider = R.id.exit_divider;
        public static final int head = R.id.head;
        public static final int loading_view = R.id.loading_view;
        public static final int name = R.id.name;
        public static final int rv_card = R.id.rv_card;
        public static final int start_game_switcher = R.id.start_game_switcher;
        public static final int time = R.id.time;
        public static final int vip = R.id.vip;
    }
}
