/*
 * Drives the user home screen. The login token in BoostPreferences decides the VIP state shown;
 * when logged in, the presenter shows the user and balance cached in UserModel, then asks
 * UserModel to fetch a fresh balance. Later user and balance updates arrive as USER_EVENT through
 * the EventBus. The constructor subscribes to the ids in EVENT_IDS, and onDetach unsubscribes the
 * same ids, so the two calls pair up. START_GAME_AFTER_BOOST is the only menu item backed by a
 * stored preference.
 */
package com.norrolor.user.presenter;

import android.text.TextUtils;

import com.norrolor.base.common.EventBus;
import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.base.util.Logger;
import com.norrolor.boost.event.AccountEvents;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.user.common.UserEvents;
import com.norrolor.user.common.UserMenuItem;
import com.norrolor.user.contract.HomeContract;
import com.norrolor.user.model.entity.Balance;
import com.norrolor.user.model.entity.User;
import com.norrolor.user.model.UserModel;
import com.norrolor.user.model.usecase.LogoutUseCase;

public class HomePresenterImpl implements HomeContract.HomePresenter, EventBus.EventListener {
    /**
     * Shared by registerEvents and unregisterEvents, so both always cover the same ids.
     */
    public static final int[] EVENT_IDS = {
            CommonEvent.LOGIN_EVENT, UserEvents.USER_EVENT,
            CommonEvent.LOGOUT_EVENT};

    private HomeContract.HomeView view;

    private BoostPreferences boostBasic;

    private UserModel userModel;

    public HomePresenterImpl(HomeContract.HomeView view) {
        this.view = view;
        boostBasic = BoostPreferences.getInstance();

        Logger.debug("UserHomePresenter", "");
        registerEvents();

        userModel = UserModel.getInstance();
    }

    /**
     * A null balance leaves the view's current balance text unchanged.
     */
    private void bindBalance(Balance balance) {
        if (balance != null) {
            view.showBalance(balance.getBalance(), balance.getExpired());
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
    public void loadUserInfo() {
        // Logged in means a non-empty login token; the VIP state shown follows login alone.
        boolean isLogin = isLoggedIn();
        view.showVipState(isLogin);
        if (isLogin) {
            // Cached values are shown first, then fetchBalance requests a new one; any update
            // delivered as USER_EVENT with arg1 2 then refreshes the view.
            bindUser(userModel.getUser());
            bindBalance(userModel.getBalance());
            userModel.fetchBalance();
        }
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(boostBasic.getLoginToken());
    }

    @Override
    public void onEvent(int eventId, Object arg1, Object arg2) {
        if (eventId == CommonEvent.LOGIN_EVENT) {
            // Skips the reload when the view reports itself destroyed; the USER_EVENT and
            // LOGOUT_EVENT branches make no such check.
            if (!view.getViewDestroyed()) {
                loadUserInfo();
            }
        } else if (eventId == UserEvents.USER_EVENT) {
            // arg1: 1 = user info, 2 = balance
            int evt = (int) arg1;
            // arg1 is unboxed to int, so it must be a non-null Integer; values other than 1 or 2
            // are ignored.
            if (evt == 1) {
                bindUser((User) arg2);
            } else if (evt == 2) {
                bindBalance((Balance) arg2);
            }
        } else if (eventId == CommonEvent.LOGOUT_EVENT) {
            // Only the VIP state is reset; the user and balance already shown stay as they were.
            view.showVipState(false);
        }
    }

    @Override
    public void toggleMenuItem(UserMenuItem item) {
        // Flips the stored value: if the item currently reads as checked, false is written. Other
        // items compute a value but store nothing.
        boolean selected = !isMenuItemChecked(item);
        switch (item) {
            case START_GAME_AFTER_BOOST:
                boostBasic.setStartGameAfterBoost(selected);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        Logger.debug("UserHomePresenter", "");
        unregisterEvents();
    }

    @Override
    public boolean isMenuItemChecked(UserMenuItem item) {
        // Items without stored state always read as unchecked.
        boolean selected = false;
        switch (item) {
            case START_GAME_AFTER_BOOST:
                selected = boostBasic.isStartGameAfterBoost();
                break;
            default:
                break;
        }

        return selected;
    }

    @Override
    public void logout() {
        // reportLogout runs right after execute returns, not from the observer's callbacks.
        LogoutUseCase request = new LogoutUseCase();
        request.execute(DefaultObserver.create(), new HttpUseCase.TokenHolder());
        AccountEvents.reportLogout();
    }

}
