/*
 * Copies the app's generated resource ids into nested classes that mirror R's own, so shared code
 * writes ResourceIds.id.title_text where it would write R.id.title_text and only this file refers
 * to the app's R. Each constant holds the same value as its R counterpart, so it works anywhere
 * the R id is accepted.
 */
package com.norrolor.base.res;

import com.norrolor.boost.R;

/**
 * Resource ids the shared base reads, taken from the app's generated R.
 */
public final class ResourceIds {

    /**
     * Each nested class holds only the entries of its resource type that the shared base reads; a
     * new resource the base needs gets a constant in the matching class here.
     */
    public static final class id {
        public static final int btn_container = R.id.btn_container;
        public static final int btn_negative = R.id.btn_negative;
        public static final int btn_positive = R.id.btn_positive;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int content_container = R.id.content_container;
        public static final int custom_title = R.id.custom_title;
        public static final int custom_toolbar = R.id.custom_toolbar;
        public static final int message_icon = R.id.message_icon;
        public static final int message_layout = R.id.message_layout;
        public static final int message_text = R.id.message_text;
        public static final int no_promp_checkbox = R.id.no_promp_checkbox;
        public static final int tabs = R.id.tabs;
        public static final int title_container = R.id.title_container;
        public static final int title_desc_icon = R.id.title_desc_icon;
        public static final int title_icon = R.id.title_icon;
        public static final int title_text = R.id.title_text;
        public static final int viewpager = R.id.viewpager;
    }

    /**
     * Layout ids, for use wherever an inflater or setContentView expects a layout resource.
     */
    public static final class layout {
        public static final int custom_alert_dialog_layout = R.layout.custom_alert_dialog_layout;
        public static final int custom_rebound_toast_layout = R.layout.custom_rebound_toast_layout;
    }

    public static final class drawable {
        public static final int ic_back = R.drawable.ic_back;
    }

    /**
     * Dimension ids, to be resolved to pixels through Resources, for example with
     * DensityUtils.getDimensionPixelSize.
     */
    public static final class dimen {
        public static final int dialog_message_padding_bottom = R.dimen.dialog_message_padding_bottom;
        public static final int dialog_title_padding_bottom = R.dimen.dialog_title_padding_bottom;
    }

    public static final class color {
        public static final int page_activity_window_bg = R.color.page_activity_window_bg;
    }

    public static final class style {
        public static final int custom_alter_dialog_style = R.style.custom_alter_dialog_style;
    }
}
