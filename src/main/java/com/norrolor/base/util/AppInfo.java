/*
 * Reads app and device identity values: the Android ID, the package version code and name, and a
 * channel tag from manifest metadata. The ID and version values are cached in static fields after
 * the first successful read, while the channel is looked up on every call. Both version getters go
 * through loadVersionInfo, which fills the two version fields together under the class lock.
 */
package com.norrolor.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

public class AppInfo {

    private static Integer versionCode;
    private static String versionName;
    private static String androidId;

    public static String getAndroidId() {
        // Cached only once a non-null value is read; if the lookup fails or yields null, the next
        // call tries again.
        if (androidId != null) return androidId;
        try {
            androidId = Settings.System.getString(Utility.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    public static String getChannel(Context context) {
        String result = null;
        if (context != null && context.getPackageManager() != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                        context.getApplicationInfo().packageName, PackageManager.GET_META_DATA);
                Bundle bundle = (appInfo == null) ? null : appInfo.metaData;
                if (bundle != null) {
                    result = bundle.getString("UMENG_CHANNEL");
                }
            } catch (Exception e) {
            }
        }
        // A null context, missing metadata, an empty value or any exception during lookup all end
        // here and fall back to the default channel string.
        if (TextUtils.isEmpty(result)){
            result = "baidu";
        }
        return result;
    }

    public static int getVersionCode() {
        if (versionCode != null) return versionCode;
        loadVersionInfo();
        return versionCode;
    }

    public static String getVersionName() {
        if (versionName != null) return versionName;
        loadVersionInfo();
        return versionName;
    }

    private synchronized static void loadVersionInfo() {
        // Checked again inside the lock so concurrent first callers load only once; versionCode
        // serves as the loaded flag for both fields.
        if (versionCode != null) return;
        Context context = Utility.getApplication();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
