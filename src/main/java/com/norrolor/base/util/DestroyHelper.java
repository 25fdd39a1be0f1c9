/*
 * Sets three private InputMethodManager fields to null through reflection, so the manager no
 * longer refers to a destroyed activity's views.
 */
package com.norrolor.base.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Clears what the input method manager still holds of a destroyed activity's views.
 */
public class DestroyHelper {

    public static void onDestroy(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            // Each name is tried on its own: a field missing on this platform version or a failed
            // access is ignored, and the next name is still tried.
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(imm, null);
            } catch (Throwable ignored) {
            }
        }
    }
}
