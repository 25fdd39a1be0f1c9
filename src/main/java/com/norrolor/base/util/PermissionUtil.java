/*
 * Wraps package lookups and activity starts so failures come back as false; launchApp holds the
 * start logic, and the other start and open methods are aliases of it or build a view intent for
 * it. checkService looks for a service by class name among those the ActivityManager reports as
 * running.
 */
package com.norrolor.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Starts things safely: a missing app or activity is reported by the result, never thrown.
 */
public class PermissionUtil {

    public static boolean isAppInstalled(String packageName) {
        try {
            // Flags 0 asks for the package's basic info only; whether the call succeeds alone
            // decides the answer.
            Utility.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** Starts the intent with the given flags added; false when it is null or nothing takes it. */
    public static boolean launchApp(Context context, Intent intent, int flags) {
        if (intent == null) {
            return false;
        }
        // A non-activity context has no task to start into, and the platform requires
        // FLAG_ACTIVITY_NEW_TASK then.
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        // The flags are added to the caller's intent object itself, so they stay on it after this
        // call.
        intent.addFlags(flags);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.w("PermissionUtil", "cannot start " + intent + ": " + e);
            return false;
        }
    }

    public static boolean tryStartActivity(Context context, Intent intent, int flags) {
        return launchApp(context, intent, flags);
    }

    public static boolean startIntent(Context context, Intent intent, int flags) {
        return launchApp(context, intent, flags);
    }

    public static boolean openUrl(Context context, Uri uri) {
        return launchApp(context, new Intent(Intent.ACTION_VIEW, uri), 0);
    }

    public static boolean openUri(Context context, Uri uri) {
        return openUrl(context, uri);
    }

    public static boolean openLink(Context context, String url) {
        return openUrl(context, Uri.parse(url));
    }

    /** The app store's page of the package. */
    public static boolean openDownloadPage(Context context, String packageName) {
        // The market scheme opens whichever app handles it; when none does, the result is false.
        return openUrl(context, Uri.parse("market://details?id=" + packageName));
    }

    public static boolean checkService(Class<?> service) {
        ActivityManager am = (ActivityManager) Utility.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the call returns; the match is on the
        // full class name.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The action-bar items keep their platform behaviour; nothing to set up here. */
    public static void setupMenuItems(Activity activity, int[] menuItemIds) {
    }
}
