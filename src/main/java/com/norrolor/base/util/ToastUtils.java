/*
 * Shows short toasts from any thread by reusing one static Toast. Calls made off the thread
 * ThreadUtil identifies as 0 are reposted there with runOnThread. The shared Toast is created once
 * from the application held by Utility; after that, only its text and duration are replaced.
 */
package com.norrolor.base.util;

import android.content.Context;
import android.widget.Toast;

import com.norrolor.base.common.ThreadUtil;

public class ToastUtils {

    /**
     * Shared by both overloads and touched only on the thread showToast switches to, so it has no
     * locking.
     */
    private static Toast toast;

    public static void showToast(final Context context, final int resId) {
        if (ThreadUtil.isOnThread(0)) {
            makeAndShowToast(context, resId, Toast.LENGTH_SHORT);
        } else {
            ThreadUtil.runOnThread(0, () -> makeAndShowToast(context, resId, Toast.LENGTH_SHORT));
        }
    }

    /**
     * The toast is built from Utility.getApplication() rather than the given context, so
     * Utility.init must already have run. Any Throwable, such as one from a bad resId, is printed
     * and swallowed.
     */
    private static void makeAndShowToast(Context context, int resId, int duration) {
        try {
            if (toast == null) {
                toast = Toast.makeText(Utility.getApplication(), resId, duration);
            } else {
                toast.setText(resId);
                toast.setDuration(duration);
            }
            toast.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void showToast(final Context context, final CharSequence text) {
        if (ThreadUtil.isOnThread(0)) {
            makeAndShowToast(context, text, Toast.LENGTH_SHORT);
        } else {
            ThreadUtil.runOnThread(0, () -> makeAndShowToast(context, text, Toast.LENGTH_SHORT));
        }
    }

    /**
     * Unlike the resource-id overload, this one catches nothing, so exceptions reach the caller or
     * the posted task.
     */
    private static void makeAndShowToast(Context context, CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(Utility.getApplication(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
