/*
 * Drives the VIP screen: it shows login-based VIP state and user info, loads purchasable cards and
 * starts payments. The constructor looks up PayService through the Router, registers itself as the
 * pay callback, and subscribes to login, user and logout events. onDestroy undoes all three and
 * disposes any card request, so it must be called once the view is done. The view's Context must
 * be an Activity for pay and a UserActivity for onPaySuccess.
 */
package com.norrolor.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.boost.pay.PayCallBack;
import com.norrolor.boost.pay.PayService;
import com.norrolor.user.R;
import com.norrolor.user.common.UserEvents;
import com.norrolor.user.contract.VipContract;
import com.norrolor.user.model.UserModel;
import com.norrolor.user.model.entity.Balance;
import com.norrolor.user.model.entity.User;
import com.norrolor.user.model.entity.VipCardInfo;
import com.norrolor.user.model.usecase.VipCardUseCase;
import com.norrolor.user.view.activity.UserActivity;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

public class VipPresenterImpl implements VipContract.VipPresenter,
                                         PayCallBack, EventBus.EventListener {

    public static final int[] EVENT_IDS = {
            CommonEvent.LOGIN_EVENT, UserEvents.USER_EVENT,
            CommonEvent.LOGOUT_EVENT};

    private VipContract.VipView view;
    private PayService payService;
    private VipCardUseCase cardRequest;
    /**
     * Taken from the view once, then cast to Activity in pay and to UserActivity in onPaySuccess.
     */
    private Context context;
    private UserModel userModel;

    public VipPresenterImpl(VipContract.VipView view) {
        this.view = view;
        context = view.getContext();

        // Looked up by simple class name; addPayCallBack is called directly on the result, so the
        // lookup must return a PayService.
        payService = (PayService) Router.getInstance().getService(
                PayService.class.getSimpleName());
        payService.addPayCallBack(this);

        userModel = UserModel.getInstance();
        registerEvents();
    }


    /**
     * Keeps a card only if it is non-null, has an icon URL and a commodity id, and has a count
     * above zero. For example, three cards where one has count 0 and one lacks an icon yield a
     * list of one. src itself must not be null.
     */
    private List<VipCardInfo> filterValidCards(List<VipCardInfo> src) {
        List<VipCardInfo> dest = new ArrayList<>(src.size());
        for (VipCardInfo info : src) {
            if (info != null
                && !TextUtils.isEmpty(info.getIconUrl())
                && !TextUtils.isEmpty(info.getCommodityId())
                && info.getCount() > 0) {
                dest.add(info);
            }
        }

        return dest;
    }


    /**
     * Only the balance text is shown here; the Balance expiry is not used on this screen.
     */
    private void bindBalance(Balance balance) {
        if (balance != null) {
            view.showBalance(balance.getBalance());
        }
    }

    private void bindUser(User user) {
        if (user != null) {
            view.showUser(user);
        }
    }

    private void registerEvents() {
        for (int eventId : EVENT_IDS) {
            EventBus.getInstance().register(eventId, this);
        }
    }

    private void unregisterEvents() {
        for (int eventId : EVENT_IDS) {
            EventBus.getInstance().unregister(eventId, this);
        }
    }


    @Override
    public void onStart() {
        Logger.debug("VipCenterPresenter", "");
    }

    @Override
    public void onEvent(int eventId, Object arg1, Object arg2) {
        if (eventId == CommonEvent.LOGIN_EVENT) {
            if (!view.getViewDestroyed()) {
                // Passes null, so loadVipInfo falls back to UserModel's cached user and balance.
                loadVipInfo(null);
            }
        } else if (eventId == UserEvents.USER_EVENT) {
            // arg1: 1 = user info, 2 = balance
            int evt = (int) arg1;
            // arg1 must be a non-null Integer for the unboxing; any value other than 1 or 2 is
            // ignored.
            if (evt == 1) {
                bindUser((User) arg2);
            } else if (evt == 2) {
                bindBalance((Balance) arg2);
            }
        } else if (eventId == CommonEvent.LOGOUT_EVENT) {
            view.showVipState(false);
        }
    }

    @Override
    public void loadVipInfo(Bundle from) {
        boolean isLogin = isLoggedIn();
        view.showVipState(isLogin);
        if (isLogin) {
            boolean hasUserInfo = false;
            // Bundle values take priority. A missing or empty balance shows a dash placeholder,
            // but only when a user was also supplied.
            if (from != null) {
                User user = (User) from.getSerializable("vip_user_key");
                String balance = from.getString("vip_balance_key");
                if (user != null) {
                    view.showUser(user);
                    view.showBalance(TextUtils.isEmpty(balance)? "——": balance);
                    hasUserInfo = true;
                }
            }

            // Falls back to cached model values when there was no Bundle or the Bundle held no
            // user.
            if (!hasUserInfo) {
                bindUser(userModel.getUser());
                bindBalance(userModel.getBalance());
            }

            // A fresh balance is requested in every logged-in case, even when Bundle values were
            // shown.
            userModel.fetchBalance();
        }
    }

    @Override
    public void pay(String itemId) {
        // Logged-out users are sent to the login page with a slide-in transition instead of
        // paying.
        if (isLoggedIn()) {
            payService.payOrder((Activity) context, itemId);
        } else {
            UIRouter.getInstance().openUri(context, "DDComp://login/loginPage", null);
            ((Activity) context).overridePendingTransition(R.anim.common_open_in_from_right,
                                                           R.anim.common_open_out_to_left);
        }
    }


    @Override
    public void onSuccess() {
        Logger.debug("VipCenterPresenter", "");
    }

    @Override
    public void onFailure() {
        Logger.debug("VipCenterPresenter", "");
        // This failure is reported with a toast, not through the view.
        ToastUtils.showToast(context, R.string.user_vip_pay_info_fail);
    }

    /**
     * A payment made restarts the user home page, so context must be a UserActivity.
     */
    @Override
    public void onPaySuccess() {
        Logger.debug("VipCenterPresenter", "");
        ((UserActivity) context).restartOnUserHome();
    }

    /**
     * Only onPayFailed tells the view; onSuccess, the order being made, just logs.
     */
    @Override
    public void onPayFailed() {
        Logger.debug("VipCenterPresenter", "");
        view.showPayFailed();
    }

    @Override
    public void loadCards() {
        // Reuses the existing request unless it was never made or has been disposed; only then is
        // a new VipCardUseCase built.
        if (cardRequest == null || cardRequest.isDisposed()) {
            cardRequest = new VipCardUseCase();
        }
        // The loading state is replaced only by showCards or showEmptyCards from the observer.
        view.showLoading();
        cardRequest.execute(new DefaultObserver<List<VipCardInfo>>() {
            @Override
            public void onNext(List<VipCardInfo> cards) {
                List<VipCardInfo> validCards = filterValidCards(cards);
                // An empty list after filtering, including one where every card was dropped, shows
                // the same empty state as an error.
                if (!validCards.isEmpty()) {
                    view.showCards(validCards);
                } else {
                    view.showEmptyCards();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error shows the empty state, with no error message.
                view.showEmptyCards();
            }
        }, new HttpUseCase.TokenHolder());
    }

    @Override
    public void onDestroy() {
        // Disposes the pending card request; clearing the field means a later loadCards builds a
        // new one.
        if (cardRequest != null) {
            cardRequest.dispose();
            cardRequest = null;
        }
        unregisterEvents();
        // Releases the pay service, then removes this presenter as its callback.
        payService.release();
        payService.removeCallBack(this);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(BoostPreferences.getInstance().getLoginToken());
    }
}
