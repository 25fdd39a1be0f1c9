/*
 * Holds constants and helpers for the main component: three built-in default ads, a lookup from ad
 * code to default ad, a launcher for the accelerate screen, and source-only marker annotations.
 * The launcher packs an AcceleItemInfo into a Bundle and opens it through UIRouter.
 */
package com.norrolor.main.constant;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.norrolor.base.util.DensityUtils;
import com.norrolor.boost.main.status.AccelerateStatus;
import com.norrolor.main.R;
import com.norrolor.main.model.entity.AcceleItemInfo;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MainConstant {

    // 默认广告
    public enum DefaultAd {
        DEFAULT_AD_1(-1, "http://www.ad-landing.example", 1, R.drawable.main_ic_default_ad_1),
        DEFAULT_AD_2(-2, "#Intent;component=com.norrolor.boost/com.norrolor.user.view.activity.UserActivity;i.whichPage=2;end", 3, R.drawable.main_ic_default_ad_2),
        DEFAULT_AD_3(-3, "http://www.ad-landing.example", 1, R.drawable.main_ic_default_ad_3);

        /**
         * Each default ad carries a negative code, a target string, an action type and a drawable
         * resource, all set once by the constructor.
         */
        public int code;
        public String url;
        public int actionType;
        public int iconRes;

        DefaultAd(int code, String url, int actionType, int iconRes) {
            this.code = code;
            this.url = url;
            this.actionType = actionType;
            this.iconRes = iconRes;
        }
    }

    /**
     * Returns the default ad with the given code, or null. Only codes that pass isErrorCode are
     * searched, so fromCode(-2) gives DEFAULT_AD_2 and fromCode(5) gives null.
     */
    public static DefaultAd fromCode(int code) {
        if (isErrorCode(code)) {
            for (DefaultAd ad : DefaultAd.values()) {
                if (ad.code == code) {
                    return ad;
                }
            }
        }
        return null;
    }

    public static boolean isErrorCode(int code) {
        return code == -1
                || code == -2
                || code == -3;
    }

    /**
     * Computed once, when MainConstant is first initialized, so any first use of this class
     * performs the dimension lookup.
     */
    public static final int iconSize = DensityUtils.getDimensionPixelSize(R.dimen.main_app_icon_size);

    public static void openAcceleActivity(Context context, AcceleItemInfo itemInfo, boolean activityStart) {
        Bundle bundle = new Bundle();
        bundle.putString("appName", itemInfo.getAppName());
        bundle.putString("packageName", itemInfo.getPackageName());
        bundle.putInt("gameId", itemInfo.getId());
        bundle.putString("appIconUrl", itemInfo.getIconUrl());
        // Set to true only when the caller asks for a start and the item is neither accelerating
        // nor connecting. For example, activityStart true with STATUS_CONNECTING gives false.
        bundle.putBoolean("prepareAccele", activityStart && itemInfo.getStatus() != AccelerateStatus.STATUS_ACCELEING && itemInfo.getStatus() != AccelerateStatus.STATUS_CONNECTING);
        UIRouter.getInstance().openUri(context, "DDComp://accele/acceleActivity", bundle);
        // The slide transition is applied only for an Activity context, because
        // overridePendingTransition exists only on Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.common_open_in_from_right, R.anim.common_open_out_to_left);
        }
    }

    /**
     * Both annotations have source retention and no members, so they are not kept in class files
     * and carry no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
    }

    // 点击行为类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
    }


}
