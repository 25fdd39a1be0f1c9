/*
 * Base for views added as children of a screen container; close() detaches one, and closeAll()
 * detaches every floating child of a container while leaving its other children alone.
 */
package com.norrolor.base.common.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A bubble floating over a screen's container; closing removes it from that container.
 */
public abstract class AbstractFloatingView extends FrameLayout {

    public AbstractFloatingView(Context context) {
        super(context);
    }

    public void close() {
        ViewParent parent = getParent();
        // When not attached, or attached to a parent that is no ViewGroup, close does nothing, so
        // calling it twice is harmless.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    /** Closes every floating view attached to the container. */
    public static void closeAll(ViewGroup container) {
        if (container == null) {
            return;
        }
        // Walking backwards keeps indices valid as children are removed: with floating children at
        // 0 and 1, a forward walk would remove 0, shift the other to 0, then move on to i=1 and
        // miss it.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof AbstractFloatingView) {
                ((AbstractFloatingView) child).close();
            }
        }
    }
}
