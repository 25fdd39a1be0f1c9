/*
 * Holds the same ten view ids as the matching names in AcceleResources.Id, each read from R.id; a
 * view bound by annotation in the fragment needs its id listed here.
 */
package com.norrolor.accele;

import com.norrolor.boost.R;

/**
 * Constant view ids for the fragment's @BindView annotations.
 */
public final class R2 {
    public static final class id {
        public static final int accele_btn = R.id.accele_btn;
        public static final int accele_desc = R.id.accele_desc;
        public static final int accele_game = R.id.accele_game;
        public static final int accele_time = R.id.accele_time;
        public static final int net_delay = R.id.net_delay;
        public static final int net_delay_no = R.id.net_delay_no;
        public static final int net_status = R.id.net_status;
        public static final int net_status_no = R.id.net_status_no;
        public static final int net_type = R.id.net_type;
        public static final int net_type_no = R.id.net_type_no;
    }
}
