/*
 * Reads facts about packages from the PackageManager, and turns every failure into a fixed
 * fallback of null, "" or false, so callers never see an exception.
 */
package cn.jj.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfo {

	/**
	 * The application's meta-data bundle, or null when it has none or the lookup fails.
	 */
	public static Bundle getMetaData(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The installed versionName, or "" when it cannot be read.
	 */
	public static String getClientVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns true when the PackageManager knows a package by that name; a not-found exception, or
	 * any other failure, gives false.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
