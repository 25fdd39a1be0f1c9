/*
 * Captures the app version, an OS label such as android(28) for SDK 28, and the Android ID once,
 * when the class loads.
 */
package com.norrolor.user.login.constant;

import android.os.Build;

import com.norrolor.base.util.AppInfo;

public class DeviceInfo {
    public static final String appVersion = AppInfo.getVersionName();
    public static final String osVersion = "android(" + Build.VERSION.SDK_INT + ")";
    public static final String androidId = AppInfo.getAndroidId();

}
