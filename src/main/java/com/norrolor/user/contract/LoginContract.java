package com.norrolor.user.contract;

public interface LoginContract {
    interface LoginPresenter {
        void login(CharSequence username, CharSequence password);
    }

    /**
     * setLoading(true) comes before the request, and setLoading(false) comes before either result.
     */
    interface LoginView {
        void setLoading(boolean loading);
        void showLoginResult(boolean isSuccess);

    }
}
