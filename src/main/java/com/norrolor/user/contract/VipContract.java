/*
 * Defines the VIP screen's view and presenter. The view renders cards, user, balance, VIP state
 * and pay failures. The presenter loads info and cards, starts a payment and cleans up when
 * destroyed.
 */
package com.norrolor.user.contract;

import android.content.Context;
import android.os.Bundle;

import com.norrolor.user.model.entity.User;
import com.norrolor.user.model.entity.VipCardInfo;

import java.util.List;

public interface VipContract {
    interface VipView {
        Context getContext();
        void showCards(List<VipCardInfo> list);
        void showEmptyCards();
        void showLoading();

        void showUser(User user);
        void showBalance(String balance);
        void showVipState(boolean isVip);
        void showPayFailed();
        boolean getViewDestroyed();

    }

    interface VipPresenter {
        void loadVipInfo(Bundle from);
        void pay(String commodityId);

        void loadCards();
        void onDestroy();
    }
}
