/*
 * Card that shows one ad's picture. setAdInfo stores the ad and loads its image at once. If the ad
 * id matches a built-in default ad, the bundled drawable is used; otherwise the picture URL is
 * loaded. In both cases the image is fitted and center-cropped into the icon view found after
 * inflation. onMeasure sets the width to height divided by about two thirds, which keeps the card
 * at a 3:2 shape.
 */
package com.norrolor.main.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norrolor.base.util.Utility;
import com.norrolor.main.R2;
import com.norrolor.main.constant.MainConstant;
import com.norrolor.main.model.entity.AdInfo;

/**
 * 广告item
 */

public class AdItemView extends CardView {

    private ImageView iconView;

    private AdInfo adInfo;


    public AdItemView(Context context) {
        super(context);
    }

    public AdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs adInfo set and iconView already found in onFinishInflate. If setAdInfo is called
     * before inflation finishes, the image has no view to load into.
     */
    private void loadIcon() {
        MainConstant.DefaultAd defaultAd = MainConstant.fromCode(adInfo.getId());
        if (defaultAd != null) {
            Utility.client.load(defaultAd.iconRes).fit().centerCrop().into(iconView);
        } else {
            Utility.client.load(adInfo.getIconUrl()).fit().centerCrop().into(iconView);
        }
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R2.id.ad_icon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // width is derived from the measured height
        widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((MeasureSpec.getSize(heightMeasureSpec) / 0.6666667F)), MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // The children are measured again with the exact width spec, so they fill the widened
        // card.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        loadIcon();
    }
}
