/*
 * Logs a caught throwable at error level under the given tag, then reports it to the crash
 * reporting library as a caught exception.
 */
package com.norrolor.base.util;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class ExceptionLogger {

    public static void log(String tag, Throwable e) {
        Log.e(tag, "caught", e);
        CrashReport.postCatchedException(e);
    }
}
