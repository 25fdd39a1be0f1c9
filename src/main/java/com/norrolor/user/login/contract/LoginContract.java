/*
 * Defines the view and presenter roles shared by the login screens: the presenter starts or
 * cancels a login, and the view shows loading, toasts and success.
 */
package com.norrolor.user.login.contract;

import android.content.Context;

public interface LoginContract {

    interface LoginView {
        Context getContext();

        void onLoginSuccess();

        void showToast(int stringResId);

        void showLoading();

        void hideLoading();
    }

    interface LoginPresenter {

        void login(String phone, String password);

        void cancel();
    }

}
