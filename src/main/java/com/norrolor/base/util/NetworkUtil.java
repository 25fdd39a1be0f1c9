/*
 * Reads the active network from ConnectivityManager to tell whether the device is connected,
 * whether that link is Wi-Fi, and how strong the Wi-Fi signal is.
 */
package com.norrolor.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        // Uses the application context, so any context can be passed; a missing service counts as
        // no network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only when connected and the active network is Wi-Fi; a connected mobile network
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 0..4 for Wi-Fi, -1 when unknown (not on Wi-Fi). */
    public static int getSignalLevel(Context context) {
        if (!isWifi(context)) {
            return -1;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With 5 levels calculateSignalLevel maps the RSSI to 0..4.
        return wifi == null ? -1 : WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5);
    }
}
