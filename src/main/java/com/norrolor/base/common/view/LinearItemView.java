/*
 * Draws the row's icon, title, description and value itself in onDraw, while the only real child
 * is the custom view, which FrameLayout lays out and draws after onDraw, on top. Setters store the
 * text or drawable and call invalidateLayout, which marks layoutValid false so the next onDraw
 * reruns layoutTag before drawing; subclasses override layoutTag and drawTagIcon to place and draw
 * more beside the title. A tap on the row reaches both item listeners, while a tap on the custom
 * view goes to the custom view listener or, when there is none, to the row.
 */
package com.norrolor.base.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.base.util.TextMeasure;
import com.norrolor.boost.R;

/**
 * A settings row: an icon on the left, a title with an optional description under it, a value,
 * and one custom view on the right (a text, an image or a switch). The custom view is the row's
 * child from the layout, one added with addCustomView, or one made by setCustomViewValue for the
 * kind of value it gets.
 */
public class LinearItemView extends FrameLayout {
    /**
     * Protected so subclasses can measure the title when placing a tag after it.
     */
    protected final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String title;
    private String desc;
    private String value;
    private Drawable drawable;
    private Drawable iconTagDrawable;
    /**
     * Left edge of the title and the description, set by layoutTag and read by subclasses.
     */
    protected float titleX;
    /**
     * False after any text, icon or size change; onDraw recomputes positions only while it is
     * false.
     */
    protected boolean layoutValid;
    /**
     * Pixel sizes read once from dimension resources; gap separates the icon from the title and
     * the value from the custom view.
     */
    private final int iconSize;
    private final int gap;
    private View customView;
    private OnItemClickListener itemClickListener;
    private OnLinearItemClickListener linearItemClickListener;
    private OnCustomViewClickListener customViewClickListener;

    public interface OnItemClickListener {
        void onItemClick(LinearItemView view);
    }

    public interface OnLinearItemClickListener {
        void onLinearItemClick(LinearItemView view);
    }

    public interface OnCustomViewClickListener {
        void onCustomViewClick(LinearItemView view, Object custom);
    }

    public LinearItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout without a background skips onDraw by default, so without this the row's
        // text and icon would never appear.
        setWillNotDraw(false);
        iconSize = getResources().getDimensionPixelSize(R.dimen.linear_item_icon_size);
        gap = getResources().getDimensionPixelSize(R.dimen.linear_item_gap);
        titlePaint.setTextSize(getResources().getDimension(R.dimen.linear_item_title_size));
        titlePaint.setColor(ContextCompat.getColor(context, R.color.linearitem_title));
        descPaint.setTextSize(getResources().getDimension(R.dimen.linear_item_desc_size));
        descPaint.setColor(ContextCompat.getColor(context, R.color.linearitem_desc));
        valuePaint.setTextSize(getResources().getDimension(R.dimen.linear_item_desc_size));
        valuePaint.setColor(ContextCompat.getColor(context, R.color.linearitem_desc));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearItemView);
        title = a.getString(R.styleable.LinearItemView_LIV_title);
        desc = a.getString(R.styleable.LinearItemView_LIV_desc);
        value = a.getString(R.styleable.LinearItemView_LIV_value);
        drawable = a.getDrawable(R.styleable.LinearItemView_LIV_icon);
        a.recycle();
        // The dispatch is installed as the row's only click listener, so a later
        // setOnClickListener call on the row replaces it and both item listeners stop firing.
        super.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(this);
            if (linearItemClickListener != null) linearItemClickListener.onLinearItemClick(this);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child from the layout becomes the custom view; further children stay in
        // the row but are not tracked.
        if (getChildCount() > 0) {
            setCustomView(getChildAt(0));
        }
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateLayout();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        invalidateLayout();
    }

    public void setValue(String value) {
        this.value = value;
        invalidateLayout();
    }

    public int getValuePaintFlags() {
        return valuePaint.getFlags();
    }

    public void setValuePaintFlags(int flags) {
        valuePaint.setFlags(flags);
        invalidate();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidateLayout();
    }

    /** A badge drawn on the icon's top right corner; null removes it. */
    public void setIconTagDrawable(Drawable drawable) {
        this.iconTagDrawable = drawable;
        invalidate();
    }

    public View getCustomView() {
        return customView;
    }

    public LayoutParams getCustomViewLayoutParams() {
        // This and the next three methods need a custom view already set; with none they throw
        // NullPointerException.
        return (LayoutParams) customView.getLayoutParams();
    }

    public void setCustomViewLayoutParams(LayoutParams params) {
        customView.setLayoutParams(params);
    }

    public void setCustomViewBackgroundDrawable(Drawable background) {
        customView.setBackground(background);
    }

    public void setCustomViewBackgroundResource(int resId) {
        customView.setBackgroundResource(resId);
    }

    public void addCustomView(View view, LayoutParams params) {
        // The old custom view is removed first, so the row keeps at most one.
        if (customView != null) {
            removeView(customView);
        }
        addView(view, params);
        setCustomView(view);
    }

    private void setCustomView(View view) {
        customView = view;
        // Setting a click listener makes the view clickable; without a custom-view listener
        // performClick runs the row's dispatch, so the tap acts like a tap on the row.
        customView.setOnClickListener(v -> {
            if (customViewClickListener != null) {
                customViewClickListener.onCustomViewClick(this, customView);
            } else {
                performClick();
            }
        });
        invalidateLayout();
    }

    private <T extends View> T customViewOf(Class<T> type, T fresh) {
        // An existing custom view of the wanted type is reused and fresh is dropped; otherwise
        // fresh replaces it, placed at the end and centred vertically. Because CompoundButton
        // extends TextView, a switch already in place is kept by the String setter, which then
        // sets the switch's text.
        if (!type.isInstance(customView)) {
            addCustomView(fresh, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return type.cast(customView);
    }

    public void setCustomViewValue(String text) {
        customViewOf(TextView.class, new TextView(getContext())).setText(text);
    }

    public void setCustomViewValue(Drawable image) {
        customViewOf(ImageView.class, new ImageView(getContext())).setImageDrawable(image);
    }

    public void setCustomViewValue(boolean checked) {
        CompoundButton button = customViewOf(CompoundButton.class, new SwitchCompat(getContext()));
        // customViewOf left the switch clickable through its click listener; turning that off lets
        // taps fall through to the row, so the checked state changes only through this method.
        button.setClickable(false);
        button.setChecked(checked);
    }

    public void setOnLiearItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLiearItemClickListener(OnLinearItemClickListener listener) {
        this.linearItemClickListener = listener;
    }

    public void setOnCustomViewClickListener(OnCustomViewClickListener listener) {
        this.customViewClickListener = listener;
    }

    private void invalidateLayout() {
        layoutValid = false;
        invalidate();
    }

    /** Places the title; subclasses place what they draw beside it. */
    protected void layoutTag() {
        // E.g. padding 16 px, iconSize 24 and gap 8 put the title at 48; with no icon it starts at
        // the padding, 16.
        titleX = getPaddingLeft() + (drawable != null ? iconSize + gap : 0);
    }

    /** Hook to draw a tag beside the title. */
    protected void drawTagIcon(Canvas canvas) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change also makes the next onDraw run layoutTag again, since subclass positions
        // may depend on the width.
        layoutValid = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!layoutValid) {
            layoutTag();
            layoutValid = true;
        }
        int height = getHeight();
        if (drawable != null) {
            // The icon is centred vertically: height 56 and iconSize 24 give top 16, so it spans
            // 16 to 40.
            int top = (height - iconSize) / 2;
            drawable.setBounds(getPaddingLeft(), top, getPaddingLeft() + iconSize, top + iconSize);
            drawable.draw(canvas);
            if (iconTagDrawable != null) {
                // The badge is a square a third of the icon's size at the icon's top right corner:
                // iconSize 24 gives an 8 px badge from right-8 to right.
                int tag = iconSize / 3;
                int right = getPaddingLeft() + iconSize;
                iconTagDrawable.setBounds(right - tag, top, right, top + tag);
                iconTagDrawable.draw(canvas);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            // TextMeasure supplies the measured height of the title text.
            int titleHeight = TextMeasure.measureTextSize(titlePaint, title).height;
            // With no description the title is centred: height 56, titleHeight 20 and descent 5
            // give a baseline of 38-5=33. With a description the title's descent ends at the
            // middle line, so it sits above it.
            float baseline = TextUtils.isEmpty(desc) ? (height + titleHeight) / 2f - titlePaint.descent()
                    : height / 2f - titlePaint.descent();
            canvas.drawText(title, titleX, baseline, titlePaint);
        }
        if (!TextUtils.isEmpty(desc)) {
            // Subtracting the negative ascent puts the top of the description at the middle line,
            // just under the title.
            canvas.drawText(desc, titleX, height / 2f - descPaint.ascent(), descPaint);
        }
        if (!TextUtils.isEmpty(value)) {
            // The value ends one gap left of the custom view's current width, which is 0 before
            // the first layout.
            float right = getWidth() - getPaddingRight() - (customView != null ? customView.getWidth() + gap : 0);
            // Right-aligned by subtracting its measured width; the baseline (height - ascent -
            // descent)/2 centres the ascent-to-descent box, e.g. height 56, ascent -20 and descent
            // 5 give 35.5.
            canvas.drawText(value, right - valuePaint.measureText(value), (height - valuePaint.ascent() - valuePaint.descent()) / 2f, valuePaint);
        }
        // Called last so a subclass tag is drawn over the row's own text and icon.
        drawTagIcon(canvas);
    }
}
