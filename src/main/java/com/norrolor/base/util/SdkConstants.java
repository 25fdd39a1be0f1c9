/*
 * Computes a toolbar height in pixels and flags that tell whether the device's API level reaches
 * given versions, once at class initialization.
 */
package com.norrolor.base.util;

import android.os.Build;

public class SdkConstants {

    /**
     * Converted from 48dp when the class initializes, so it uses the density reported at that
     * moment.
     */
    public static final int toolbarHeight = DensityUtils.dpToPx(48f);
    public static final boolean isSdkAtLeast23 = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /**
     * Each flag compares SDK_INT with a version code: M is 23, LOLLIPOP_MR1 22, LOLLIPOP 21,
     * KITKAT 19.
     */
    public static final boolean isSdkAtLeast22 = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    public static final boolean isSdkAtLeast21 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean isSdkAtLeast19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean isSdkAtLeast17 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean isSdkAtLeast18 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean isSdkAtLeast16 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
}
