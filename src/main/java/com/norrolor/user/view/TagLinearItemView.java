/*
 * Extends the base list row to draw one extra icon beside the title, taken from the tagIcon
 * attribute or set later. layoutTag computes the icon's bounds from the measured title, and
 * drawTagIcon paints inside them. Bounds from the last layout pass are reused until that pass runs
 * again.
 */
package com.norrolor.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.base.util.TextMeasure;
import com.norrolor.user.AppResources;

public class TagLinearItemView extends LinearItemView {

    private Drawable tagDrawable;
    private Rect tagBounds;
    private boolean showTag;

    public TagLinearItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.TagLinearItemView);
        tagDrawable = typedArray.getDrawable(AppResources.styleable.TagLinearItemView_LIV_tagIcon);
        // The tag starts visible only when the attribute supplied a drawable.
        showTag = null != tagDrawable;
        typedArray.recycle();
    }

    @Override
    protected void layoutTag() {
        super.layoutTag();
        if (showTag && null != tagDrawable) {
            if (null == tagBounds) {
                tagBounds = new Rect();
            }
            // The tag sits right after the title text, as tall as the text and vertically centred.
            TextMeasure.FontSize fontSize = TextMeasure.measureTextSize(titlePaint, title);
            int tagHeight = fontSize.height;
            // Width keeps the drawable's intrinsic aspect ratio: text 40 px high and a drawable 60
            // by 30 give a width of 80 px.
            int tagWidth = (int) ((float) tagHeight * 1f * tagDrawable.getIntrinsicWidth() / tagDrawable.getIntrinsicHeight());
            final int top = (this.getHeight() - tagHeight) >> 1;
            // Leaves a fixed 20 px gap after the title's measured width.
            final int left = (int) titleX + fontSize.width + 20;
            tagBounds.set(left, top, left + tagWidth, top + tagHeight);
        }
    }

    @Override
    protected void drawTagIcon(Canvas canvas) {
        super.drawTagIcon(canvas);
        if (showTag && null != tagDrawable && null != tagBounds) {
            tagDrawable.setBounds(tagBounds);
            canvas.save();
            // Clipping keeps anything the drawable paints outside its bounds from spilling onto
            // the row.
            canvas.clipRect(tagBounds);
            tagDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setDrawTag(boolean showTag) {
        layoutValid = false;
        this.showTag = showTag;
        invalidate();
    }

    /**
     * Does nothing for the same instance. It also leaves showTag as it was, so a view built
     * without tagIcon still needs setDrawTag(true) before the new drawable shows.
     */
    public void setTagDrawable(Drawable drawable) {
        if (this.tagDrawable != drawable) {
            layoutValid = false;
            this.tagDrawable = drawable;
            invalidate();
        }
    }
}
