/*
 * Implements the shared login flow that the screen presenters extend. doLogin builds or reuses a
 * LoginRequest and runs it with a RequestObserver, which toggles the view's loading indicator and
 * routes each response. Code 0 goes to a Callback's onSuccess, any other code goes to its onError,
 * and a thrown error becomes a toast chosen by exception type. Subclasses reuse RequestObserver
 * and Callback for their own requests and must call super from cancel so the login request is
 * disposed.
 */
package com.norrolor.user.login.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.boost.event.AccountEvents;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.boost.basic.exception.ApiFailureException;
import com.norrolor.boost.basic.exception.ServerBusyException;
import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.contract.LoginContract;
import com.norrolor.user.login.model.entity.LoginInfo;
import com.norrolor.user.login.model.request.LoginRequest;

public class BasePresenter implements LoginContract.LoginPresenter {

    /**
     * Protected so subclass callbacks can show toasts and read the context.
     */
    protected LoginContract.LoginView view;

    private LoginRequest loginTask;

    public BasePresenter(LoginContract.LoginView view) {
        this.view = view;
    }

    /**
     * Disposes an in-flight login; a second call does nothing because the field is nulled.
     */
    @CallSuper
    @Override
    public void cancel() {
        if (loginTask != null) {
            loginTask.dispose();
            loginTask = null;
        }
    }

    @Override
    public void login(String phone, String password) {
        doLogin(phone, password, true);
    }

    // Logs in without showing a result toast.
    void loginQuietly(String phone, String password) {
        doLogin(phone, password, false);
    }

    private void doLogin(final String phone, final String password,
                         final boolean showResult) {
        // An empty phone or password ends here silently: no request, no loading indicator, no
        // toast.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            return;
        }

        // Reuses the request object unless it was never made or has been disposed by cancel.
        if (loginTask == null || loginTask.isDisposed()) {
            loginTask = new LoginRequest();
        }

        loginTask.execute(new RequestObserver(view, new Callback() {
            @Override
            public void onError() {
                if (showResult) {
                    view.showToast(LoginResources.string.login_failed_account);
                }
            }

            @Override
            public void onSuccess(Object value) {
                // Only a LoginInfo payload counts as a login, and its token is reported before the
                // view is told; any other value does nothing, though loading was already hidden.
                if (value instanceof LoginInfo) {
                    AccountEvents.reportLogin(((LoginInfo) value).getToken());
                    view.onLoginSuccess();
                    if (showResult) {
                        view.showToast(LoginResources.string.login_success);
                    }
                }
            }
        }), new LoginRequest.LoginParams(phone, password));
    }


    /**
     * Raw generic uses pass Object through, and onNext casts each item to CodeResult, so the
     * request must emit that type.
     */
    static class RequestObserver<R> extends DefaultObserver {

        LoginContract.LoginView view;
        Callback<R> callback;

        public RequestObserver(LoginContract.LoginView view, Callback<R> callback) {
            this.view = view;
            this.callback = callback;
        }

        public void onResult(HttpUseCase.CodeResult<R> resp) {
            super.onNext(resp);
            view.hideLoading();

            // Only code 0 is success; a code of 1, for example, reaches callback.onError, which
            // each caller maps to its own toast.
            if (resp.code == 0) {
                if (callback != null) {
                    callback.onSuccess(resp.value);
                }
            } else {
                if (callback != null) {
                    callback.onError();
                }
            }
        }

        /**
         * Thrown errors never reach the Callback; the toast is picked here by exception type, with
         * a default for any other error.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();

            @StringRes int stringResId = LoginResources.string.login_error_default;
            if (e instanceof ServerBusyException) {
                stringResId = LoginResources.string.login_failed_no_register;
            } else if (e instanceof ApiFailureException) {
                stringResId = LoginResources.string.login_register_failed_has_register;
            }
            view.showToast(stringResId);
        }

        @Override
        public void onNext(Object o) {
            onResult((HttpUseCase.CodeResult) o);
        }

        @Override
        protected void onStart() {
            super.onStart();
            view.showLoading();
        }

    }


    /**
     * onSuccess receives the response value for code 0; onError takes no arguments and covers any
     * other code.
     */
    interface Callback<C> {
        void onSuccess(C o);

        void onError();
    }

}
