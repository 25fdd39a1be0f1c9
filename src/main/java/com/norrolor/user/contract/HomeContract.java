/*
 * Defines how the user home screen and its presenter talk: the view shows user, balance and VIP
 * state, and the presenter loads info, logs out and toggles menu items.
 */
package com.norrolor.user.contract;

import com.norrolor.user.common.UserMenuItem;
import com.norrolor.user.model.entity.User;

public interface HomeContract {
    interface HomeView {
        void showUser(User user);
        void showBalance(String balance, String expired);
        void showVipState(boolean isVip);
        boolean getViewDestroyed();
    }

    interface HomePresenter {
        void loadUserInfo();
        void onDetach();
        void logout();

        void toggleMenuItem(UserMenuItem item);
        boolean isMenuItemChecked(UserMenuItem item);

    }
}
