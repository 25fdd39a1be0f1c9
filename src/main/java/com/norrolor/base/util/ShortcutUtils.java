/*
 * Creates home-screen shortcuts and checks whether one already exists. addShortcut first asks the
 * platform, through the support library, to pin a shortcut; when pinning is unsupported or throws,
 * it sends the older install-shortcut broadcast. hasShortcut queries the launcher's favorites
 * table. getFavoritesUri builds that table's content URI: it uses getProviderAuthority and
 * getHomePackageName to find a provider guarded by a launcher READ_SETTINGS permission, and falls
 * back to fixed authorities chosen by API level.
 */
package com.norrolor.base.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.TextUtils;

import java.util.List;

public class ShortcutUtils {

    /**
     * Resolves the activity for a MAIN/HOME intent. Returns an empty string when nothing resolves
     * or when the match is the "android" package, so getFavoritesUri may then look up
     * ".permission.READ_SETTINGS" with no package prefix.
     */
    public static String getHomePackageName(Context context) {
        String name = "";
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ResolveInfo resolveInfo = context.getPackageManager()
                .resolveActivity(intent, 0);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            name = resolveInfo.activityInfo.packageName.equals("android") ? "" : resolveInfo.activityInfo.packageName;
        }
        return name;
    }

    /**
     * Scans every installed package's providers and returns the authority of the first provider
     * whose read or write permission equals readPermission. Returns null for an empty permission,
     * an empty package list, no match, or any exception thrown during the scan.
     */
    public static String getProviderAuthority(Context context, String readPermission) {
        if (TextUtils.isEmpty(readPermission)) {
            return null;
        }
        String auth = null;
        try {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packageInfos == null || packageInfos.isEmpty()) {
                return null;
            }
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo pinfo = packageInfos.get(i);
                ProviderInfo[] providers = pinfo.providers;
                if (providers == null) {
                    continue;
                }
                for (int j = 0; j < providers.length; ++j) {
                    ProviderInfo provider = providers[j];
                    if (readPermission.equals(provider.readPermission)
                            || readPermission.equals(provider.writePermission)) {
                        auth = provider.authority;
                        return auth;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return auth;
    }

    /**
     * Returns true only if a favorites row with exactly this title has an intent string containing
     * cn's flattened name. An empty title, a null or empty cursor, or anything thrown while
     * reading yields false; this includes a null intent column or a null cn, which throw inside
     * the try.
     */
    public static boolean hasShortcut(Context context, String title, ComponentName cn) {
        boolean isInstallShortcut = false;
        if (!TextUtils.isEmpty(title)) {
            ContentResolver cr = context.getContentResolver();
            Uri uri = getFavoritesUri(context);
            Cursor c = null;
            try {
                c = cr.query(uri, new String[]{"intent"}, "title=?",
                        new String[]{title}, null);
                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {
                        String intentStr = c.getString(0);
                        // A substring test, so flags or extras in the stored intent string do not
                        // prevent a match.
                        if (intentStr.contains(cn.flattenToString())) {
                            isInstallShortcut = true;
                            break;
                        }
                    }

                }
            } catch (Exception ignored) {
            } finally {
                // Closed in finally so the cursor is released even when the query or a row read
                // throws.
                CloseUtils.close(c);
            }
        }
        return isInstallShortcut;
    }

    /**
     * The title doubles as the shortcut id. Returns true only when requestPinShortcut ran without
     * throwing. False covers both an empty title, where nothing is done, and the broadcast
     * fallback, whose outcome is not observed.
     */
    public static boolean addShortcut(Context context, String title, Bitmap iconBitmap, Intent intent) {
        boolean res = false;
        if (!TextUtils.isEmpty(title)) {
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, title)
                    .setShortLabel(title)
                    .setIcon(IconCompat.createWithBitmap(iconBitmap))
                    .setIntent(intent)
                    .build();
            Intent shortcutInfoIntent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcutInfo);
            // The system sends this broadcast intent through the IntentSender once the shortcut is
            // pinned.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, shortcutInfoIntent, 0);
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                try {
                    ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, shortcutCallbackIntent.getIntentSender());
                    res = true;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            Logger.log("ShortcutUtils", "res=" + res);
            // Reached when pinning is unsupported or threw IllegalStateException; res stays false
            // even though the broadcast is sent.
            if (!res) {
                // Fall back to the legacy launcher broadcast
                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
                context.sendBroadcast(shortcut);
            }
        }
        return res;
    }

    private static Uri getFavoritesUri(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        String auth = getProviderAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
        if (auth == null || TextUtils.isEmpty(auth.trim())) {
            auth = getProviderAuthority(context, getHomePackageName(context) + ".permission.READ_SETTINGS");
        }
        stringBuilder.append("content://");
        if (TextUtils.isEmpty(auth)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                stringBuilder.append("com.android.launcher.settings");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                stringBuilder.append("com.android.launcher2.settings");
            } else {
                stringBuilder.append("com.android.launcher3.settings");
            }
        } else {
            stringBuilder.append(auth);
        }
        stringBuilder.append("/favorites?notify=true");
        return Uri.parse(stringBuilder.toString());
    }
}
