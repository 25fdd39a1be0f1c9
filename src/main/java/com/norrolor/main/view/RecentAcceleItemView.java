/*
 * List row for a recently accelerated app. bind sets the title and loads the icon through a
 * Picasso Target. It sizes the right-hand text view once to fit either the button label or a
 * timer, then styles the row by status. An accelerating row shows the elapsed duration and
 * registers with EventBus, so onEvent can refresh the timer when item data changes. A connecting
 * or other row shows a button label and unregisters. Detaching from the window drops the target
 * and unregisters, so a row off screen gets no more timer updates.
 */
package com.norrolor.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.cache.BitmapCache;
import com.norrolor.base.common.cache.CacheType;
import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.base.util.DateUtils;
import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.util.TextMeasure;
import com.norrolor.base.util.Utility;
import com.norrolor.boost.main.status.AccelerateStatus;
import com.norrolor.main.R2;
import com.norrolor.main.constant.MainConstant;
import com.norrolor.main.constant.MainEvent;
import com.norrolor.main.model.AcceleModel;
import com.norrolor.main.model.entity.AcceleItemInfo;

import java.util.List;

public class RecentAcceleItemView extends LinearItemView implements EventBus.EventListener<Integer, List<AcceleItemInfo>> {

    private AcceleItemInfo acceleItem;

    /**
     * Computed on the first bind only; 0 means it has not been measured yet. Later binds reuse it.
     */
    private int customWidth;

    /**
     * The custom view's original padding, captured on the first bind before any accelerating bind
     * removes the horizontal padding. Later binds restore the padding from here.
     */
    private Rect paddingRect;

    /**
     * Picasso holds targets weakly, so this field keeps the target alive while its load runs. It
     * also lets the next bind cancel the request.
     */
    private Target imageTarget;

    public RecentAcceleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only TYPE_ACCELE_ITEM_CHANGED with CHANGE_TYPE_ACCELE_DATA and a non-empty list updates the timer. equals()
     * also compares status, so only an entry that is still accelerating matches the bound item.
     * The first match wins.
     */
    @Override
    public void onEvent(int type, Integer changeType, List<AcceleItemInfo> acceleItemInfos) {
        if (type == MainEvent.TYPE_ACCELE_ITEM_CHANGED && changeType == AcceleModel.CHANGE_TYPE_ACCELE_DATA
                && acceleItemInfos != null && !acceleItemInfos.isEmpty()) {
            for (AcceleItemInfo info : acceleItemInfos) {
                // acceleItem is set in bind before the row ever registers, so it is non-null
                // whenever events arrive.
                if (acceleItem.equals(info)) {
                    setCustomViewValue(DateUtils.formatGmtTime(info.getAcceleDuration(), "HH:mm:ss"));
                    break;
                }
            }
        }
    }

    public void bind(final AcceleItemInfo info) {
        acceleItem = info;
        setTitle(info.getAppName());
        // The previous item's request is cancelled, so its late icon can't land on this item.
        if (imageTarget != null) {
            Utility.client.cancelRequest(imageTarget);
        }
        imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                RecentAcceleItemView.this.setDrawable(new BitmapDrawable(bitmap));
                // Memory and network loads are stored in the app's BitmapCache under the bound
                // info's icon URL, not acceleItem's. Disk loads are not stored.
                if (from != Picasso.LoadedFrom.DISK) {
                    BitmapCache.getInstance().put(info.getIconUrl(), bitmap, CacheType.CacheKind.IMAGE);
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                RecentAcceleItemView.this.setDrawable(drawable);
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
                RecentAcceleItemView.this.setDrawable(drawable);
            }
        };
        // NO_STORE keeps the resized icon out of Picasso's memory cache. The placeholder reaches
        // the row through onPrepareLoad, and the error drawable through onBitmapFailed.
        Utility.client.load(info.getIconUrl())
                .resize(MainConstant.iconSize, MainConstant.iconSize)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .centerInside()
                .placeholder(R2.drawable.app_placeholder_icon)
                .error(R2.drawable.app_placeholder_icon)
                .into(imageTarget);

        TextView customView = (TextView) getCustomView();

        // On the first bind the padding is still the original, so it is saved here. For example,
        // with padding 12 + 12, dpToPx(10) = 30 and a label 100 px wide: 24 + 60 + 100 = 184.
        if (customWidth == 0) {
            paddingRect = new Rect(customView.getPaddingLeft(),
                    customView.getPaddingTop(),
                    customView.getPaddingRight(),
                    customView.getPaddingBottom());

            customWidth = customView.getPaddingLeft() + customView.getPaddingRight()
                    + DensityUtils.dpToPx(10.0F) * 2
                    + TextMeasure.measureTextWidth(customView.getPaint(), getContext().getString(R2.string.main_recent_acceleing_btn_text));
            // The width must also fit the literal text HH:mm:ss in the same paint. If that text
            // measured 120, the width would stay 184.
            customWidth = Math.max(customWidth, TextMeasure.measureTextWidth(customView.getPaint(), "HH:mm:ss"));
        }

        // Setting the same fixed width on every bind keeps the view from resizing when its text
        // switches between the label and the timer.
        FrameLayout.LayoutParams layoutParams = getCustomViewLayoutParams();
        layoutParams.width = customWidth;
        setCustomViewLayoutParams(layoutParams);

        // Accelerating: the horizontal padding and the background are removed so the timer shows
        // as plain text. Registering lets onEvent keep updating this row's duration.
        if (info.getStatus() == AccelerateStatus.STATUS_ACCELEING) {
            setCustomViewValue(DateUtils.formatGmtTime(info.getAcceleDuration(), "HH:mm:ss"));
            customView.setPadding(0, paddingRect.top, 0, paddingRect.bottom);
            setCustomViewBackgroundDrawable(null);
            setIconTagDrawable(ContextCompat.getDrawable(getContext(), R2.drawable.main_footer_allgame));
            EventBus.getInstance().register(MainEvent.TYPE_ACCELE_ITEM_CHANGED, this);
        } else if (info.getStatus() == AccelerateStatus.STATUS_CONNECTING) {
            customView.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
            setCustomViewValue(getContext().getString(R2.string.main_recent_acceleing_btn_text));
            setCustomViewBackgroundResource(R2.drawable.main_accele_button_bg);
            setIconTagDrawable(null);
            EventBus.getInstance().unregister(MainEvent.TYPE_ACCELE_ITEM_CHANGED, this);
        } else {
            setCustomViewValue(getContext().getString(R2.string.main_recent_accele_btn_text));
            customView.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
            setCustomViewBackgroundResource(R2.drawable.main_accele_button_bg);
            setIconTagDrawable(null);
            EventBus.getInstance().unregister(MainEvent.TYPE_ACCELE_ITEM_CHANGED, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the field cleared, the next bind has no target to cancel.
        imageTarget = null;
        EventBus.getInstance().unregister(MainEvent.TYPE_ACCELE_ITEM_CHANGED, this);
    }
}
