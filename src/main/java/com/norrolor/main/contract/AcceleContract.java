/*
 * Defines the view and presenter pair for the all-games screen. The presenter loads items and
 * releases itself. The view shows items, a loading state or an error code, and reports whether it
 * is destroyed.
 */
package com.norrolor.main.contract;

import android.content.Context;

import com.norrolor.main.model.entity.AcceleItemInfo;

import java.util.List;

public interface AcceleContract {

    interface AcceleView {
        Context getContext();

        void showItems(List<AcceleItemInfo> items);

        void showLoading();

        void showError(int code);

        boolean isDestroyed();
    }

    interface AcceleContractPresenter {
        void release();

        void loadItems();
    }

}
