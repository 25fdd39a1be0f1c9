/*
 * Thin wrapper over android.util.Log with several names per level: log, i and info write at info
 * level, d and debug at debug, w and warn at warning.
 */
package com.norrolor.base.util;

import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public class Logger {
    private static final String TAG = "Boost";

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        // Without a tag the message goes under "Boost".
        i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
