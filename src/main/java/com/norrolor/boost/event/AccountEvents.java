/*
 * Stores or clears the login token, then posts LOGIN or LOGOUT on the event bus through
 * ThreadUtil's scheduler 0.
 */
package com.norrolor.boost.event;

import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.boost.basic.BoostPreferences;

public class AccountEvents {

    public static void reportLogout() {
        // The token is cleared right away, before LOGOUT is delivered, so listeners already read
        // an empty token.
        BoostPreferences.getInstance().setLoginToken("");
        ThreadUtil.post(0, () -> EventBus.getInstance().post(CommonEvent.LOGOUT, null, null));

    }

    public static void reportLogin(String token) {
        BoostPreferences.getInstance().setLoginToken(token);
        ThreadUtil.post(0, () -> EventBus.getInstance().post(CommonEvent.LOGIN, null, null));
    }
}
