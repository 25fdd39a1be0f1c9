/*
 * Builds a bubble holding one TextView and attaches it to the given container. It is placed by
 * comparing window coordinates, so it sits under the anchor even when the container does not start
 * at the window origin.
 */
package com.norrolor.accele.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrolor.base.common.popup.AbstractFloatingView;

/**
 * A guide bubble shown under a view of the screen, inside the screen's container; a tap or
 * {@link AbstractFloatingView#closeAll} closes it.
 */
public class MessageFloatingView extends AbstractFloatingView {

    private MessageFloatingView(Context context, String message) {
        super(context);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xDD333333);
        // The padding values are in pixels, not dp.
        text.setPadding(24, 16, 24, 16);
        addView(text);
        // The listener is set on the bubble itself; close comes from AbstractFloatingView.
        setOnClickListener(v -> close());
    }

    /**
     * Shows the message just below the anchor; onShown runs once it is shown. Nothing is shown
     * without an anchor or a container.
     */
    public static MessageFloatingView show(Context context, View anchor, String message, ViewGroup container,
                                           Runnable onShown) {
        if (anchor == null || container == null) {
            return null;
        }
        MessageFloatingView view = new MessageFloatingView(context, message);
        int[] anchorAt = new int[2];
        int[] containerAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        container.getLocationInWindow(containerAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window positions become offsets inside the container: an anchor at (100, 400), a
        // container at (0, 150) and an anchor height of 60 give margins of 100 and 310.
        params.leftMargin = anchorAt[0] - containerAt[0];
        params.topMargin = anchorAt[1] - containerAt[1] + anchor.getHeight();
        container.addView(view, params);
        if (onShown != null) {
            // Runs right after addView, before the bubble has been measured or drawn.
            onShown.run();
        }
        return view;
    }
}
