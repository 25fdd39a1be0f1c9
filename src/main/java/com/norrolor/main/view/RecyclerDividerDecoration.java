/*
 * Item decoration that reserves space below every item equal to the divider drawable's intrinsic
 * height, and draws the divider into that space. Until setDivider is called, getItemOffsets
 * reserves nothing and onDraw draws nothing. The divider's left and right insets come from the
 * drawable's own padding. The adapter's last item gets no divider drawn, though its bottom offset
 * is still reserved.
 */
package com.norrolor.main.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Null until setDivider. Both getItemOffsets and onDraw check for null before using it.
     */
    private Drawable divider;

    /**
     * Reused for each child on every draw, so drawing allocates no new Rect.
     */
    private final Rect itemBounds = new Rect();

    /**
     * Filled by setDivider from the drawable's padding. Only left and right are used, to inset
     * each divider.
     */
    private final Rect dividerPadding = new Rect();

    private void drawDividers(Canvas c, RecyclerView parent) {
        final int dividerLeft;
        final int dividerRight;

        c.save();
        // When the list clips to its padding, dividers span only the padded area. The canvas is
        // clipped too, so dividers scrolled under the top or bottom padding are hidden.
        if (parent.getClipToPadding()) {
            dividerLeft = parent.getPaddingLeft();
            dividerRight = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(dividerLeft, parent.getPaddingTop(),
                    dividerRight, parent.getHeight() - parent.getPaddingBottom());
        } else {
            dividerLeft = 0;
            dividerRight = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // no divider after the adapter's last item
        final int lastPosition = parent.getLayoutManager().getItemCount() - 1;

        final int dividerLeftWithPadding = dividerLeft + dividerPadding.left;
        final int dividerRightWithPadding = dividerRight - dividerPadding.right;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == lastPosition) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, itemBounds);

            // Adding translationY makes the divider follow an item during animation. For example,
            // bottom 300 with translationY 12.4 gives 312; with an intrinsic height of 2, the
            // divider covers 310 to 312.
            final int bottom = itemBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();

            // For example, with width 1080, no list padding and a divider padding of 48 on the
            // left, the divider runs from 48 to 1080.
            divider.setBounds(dividerLeftWithPadding, top, dividerRightWithPadding, bottom);
            divider.draw(c);
        }
        // Restoring undoes the clip set above, so later drawing is not limited to the padded area.
        c.restore();
    }

    public void setDivider(@NonNull Drawable divider) {
        // @NonNull is only an annotation, so null is still rejected at runtime with this
        // exception.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }

        this.divider = divider;

        // getPadding writes the drawable's padding into dividerPadding; a drawable with no padding
        // yields zeros.
        this.divider.getPadding(dividerPadding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // Every item, the last included, gets a bottom offset equal to the divider height.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The layout manager is needed in drawDividers to find the adapter's last position, so
        // nothing is drawn without one.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        drawDividers(c, parent);
    }
}
