/*
 * Converts dp and sp to pixels and reads dimension and integer resources, all through the
 * application's Resources rather than an activity's.
 */
package com.norrolor.base.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Sizes from the application's resources; usable in static initialisers once Utility.init ran.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        // Read on every call, so a later change to the metrics is picked up.
        return Utility.getApplication().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 1 dp at density 1.5 is 1.5, rounded to 2; 10 dp at density
        // 2 is 20.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int sp2px(float sp) {
        // sp is also scaled by the user's font size setting, so the same number can give more
        // pixels than dpToPx.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getDimensionPixelSize(int dimenRes) {
        return Utility.getApplication().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * This and the next two methods are aliases of getDimensionPixelSize.
     */
    public static int getPixelSize(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int dimenToPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int getDimen(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int getInteger(int integerRes) {
        return Utility.getApplication().getResources().getInteger(integerRes);
    }
}
