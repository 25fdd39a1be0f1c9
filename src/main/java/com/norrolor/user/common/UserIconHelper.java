/*
 * Maps a login icon index string to a drawable, and exposes the pixel size of the header icon.
 */
package com.norrolor.user.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.norrolor.base.util.DensityUtils;
import com.norrolor.user.R;

public class UserIconHelper {
    /**
     * Computed once, when the class is first initialized, rather than on each use.
     */
    public static final int HEADER_ICON_SIZE =
            DensityUtils.getPixelSize(R.dimen.user_header_icon_size);


    public static Drawable getLoginIcon(Context context, String index) {
        int icon = R.drawable.user_login_default_icon;
        // A null or empty index keeps the default icon; this check also prevents switching on a
        // null String, which would throw.
        if (!TextUtils.isEmpty(index)) {
            switch (index) {
                case "1":
                    icon = R.drawable.user_login_icon_1;
                    break;
                case "2":
                    icon = R.drawable.user_login_icon_2;
                    break;
                case "3":
                    icon = R.drawable.user_login_icon_3;
                    break;
                case "4":
                    icon = R.drawable.user_login_icon_4;
                    break;
                // Any index other than "1" to "4", such as "5" or "01", falls back to the default
                // icon.
                default:
                    break;
            }
        }

        return ContextCompat.getDrawable(context, icon);
    }

}
