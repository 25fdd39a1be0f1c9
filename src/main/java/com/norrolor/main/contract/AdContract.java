/*
 * Defines the view and presenter pair for the main screen. The presenter loads ads, refreshes and
 * removes accelerated items, and releases itself. The view shows ads, shows, updates or removes
 * lists of accelerated items, and reports whether it is destroyed.
 */
package com.norrolor.main.contract;

import android.content.Context;

import com.norrolor.main.model.entity.AcceleItemInfo;
import com.norrolor.main.model.entity.AdInfo;

import java.util.List;

public interface AdContract {

    interface AdView {
        Context getContext();

        void showAds(List<AdInfo> ads);
        void showAcceleItems(List<AcceleItemInfo> items);
        void updateAcceleItems(List<AcceleItemInfo> items);
        void removeAcceleItems(List<AcceleItemInfo> items);

        boolean isDestroyed();
    }

    interface AdContractPresenter {
        void release();

        void removeItem(AcceleItemInfo info);

        void loadAds();
        void refreshAcceleItems();

    }

}
