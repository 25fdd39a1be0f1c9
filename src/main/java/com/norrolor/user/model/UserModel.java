/*
 * Process-wide holder of the signed-in user's info and balance, kept in step with login state
 * through the EventBus. attach registers for LOGIN and LOGOUT and fetches user info at once if a
 * login token is already stored. A LOGIN event triggers a fetch, and a LOGOUT event disposes
 * running use cases and clears the held values. Fetch results are stored in fields and re-posted
 * as USER_EVENT so screens can refresh, while getUser and getBalance return the last received
 * value or null. attach and detach check for ThreadUtil thread 0.
 */
package com.norrolor.user.model;

import android.text.TextUtils;

import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.Logger;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.user.common.UserEvents;
import com.norrolor.user.model.entity.Balance;
import com.norrolor.user.model.entity.User;
import com.norrolor.user.model.usecase.BalanceUseCase;
import com.norrolor.user.model.usecase.UserInfoUseCase;

public class UserModel implements EventBus.EventListener {

    /**
     * Registration and unregistration both loop over this array, so adding a code here keeps the
     * two in step.
     */
    public static final int[] EVENT_CODES = new int[] {CommonEvent.LOGIN, CommonEvent.LOGOUT};

    private static volatile UserModel instance;

    /**
     * Double-checked locking; instance is volatile so a thread never sees a half-built object.
     */
    public static UserModel getInstance() {
        if (instance == null) {
            synchronized (UserModel.class) {
                if (instance == null) {
                    instance = new UserModel();
                }
            }
        }
        return instance;
    }

    private UserInfoUseCase userInfoUseCase;
    private BalanceUseCase balanceUseCase;

    private User user;
    private Balance balance;

    private void registerEventListeners() {
        for (int eventCode : EVENT_CODES) {
            EventBus.getInstance().addListener(eventCode, this);
        }
    }

    private void unregisterEventListeners() {
        for (int eventCode : EVENT_CODES) {
            EventBus.getInstance().removeListener(eventCode, this);
        }
    }

    private void fetchUserInfo() {
        // A disposed use case is replaced by a fresh one, while a live one is reused for the new
        // request.
        if (userInfoUseCase == null || userInfoUseCase.isDisposed()) {
            userInfoUseCase = new UserInfoUseCase();
        }

        final DefaultObserver<UserInfoUseCase.UserInfoResult> observer = new DefaultObserver<UserInfoUseCase.UserInfoResult>() {
            @Override
            public void onNext(UserInfoUseCase.UserInfoResult x) {
                super.onNext(x);
                // The info use case emits a cached user first and then the server's, and it emits
                // a null user when there is no cache or the request failed. Null is skipped, so a
                // failure never wipes a user already held.
                if (x.user != null) {
                    user = x.user;
                    Logger.log("UserModel", " userInfo " + user);
                    // 1: basic user info changed
                    EventBus.getInstance().post(UserEvents.USER_EVENT, 1, user);
                }
            }
        };

        userInfoUseCase.execute(observer, new UserInfoUseCase.UserInfoParams());
    }

    @Override
    public void onEvent(int eventCode, Object userData1, Object userData2) {
        // On logout both use cases are disposed and dropped, so the next fetch builds new ones,
        // and both held values are cleared.
        if (eventCode == CommonEvent.LOGOUT) {
            if (userInfoUseCase != null) {
                userInfoUseCase.dispose();
                userInfoUseCase = null;
            }
            if (balanceUseCase != null) {
                balanceUseCase.dispose();
                balanceUseCase = null;
            }
            user = null;
            balance = null;
        } else if (eventCode == CommonEvent.LOGIN) {
            fetchUserInfo();
        }
    }

    public void attach() {
        ThreadUtil.checkThread(0);

        registerEventListeners();
        // An empty or null token means no stored login, so nothing is fetched until a LOGIN event.
        if (!TextUtils.isEmpty(BoostPreferences.getInstance().getLoginToken())) {
            fetchUserInfo();
        }
    }

    public void detach() {
        ThreadUtil.checkThread(0);

        // Only the listeners are removed. The held user and balance and any running requests are
        // left as they are.
        unregisterEventListeners();
    }

    /**
     * Unlike user info, the balance is fetched only when a caller asks; the login handling here
     * never calls this.
     */
    public void fetchBalance() {
        if (balanceUseCase == null || balanceUseCase.isDisposed()) {
            balanceUseCase = new BalanceUseCase();
        }

        final DefaultObserver<Balance> observer = new DefaultObserver<Balance>() {
            @Override
            public void onNext(Balance x) {
                super.onNext(x);
                Logger.log("UserModel", "");
                // A failed query also arrives here, as the Balance that BalanceUseCase's error
                // fallback builds with its no-argument constructor, so balance is then non-null.
                balance = x;
                // 2: balance changed
                EventBus.getInstance().post(UserEvents.USER_EVENT, 2, balance);
            }
        };

        balanceUseCase.execute(observer, new BalanceUseCase.BalanceParams());
    }

    public User getUser() {
        return user;
    }

    public Balance getBalance() {
        return balance;
    }
}
