/*
 * Drives the registration screen: sending an SMS code, registering, then logging in with the new
 * account. The view is also a countdown listener. It is attached to the ZC countdown in the
 * constructor and detached in cancel, which also stops that countdown and disposes every pending
 * request. A code send starts the countdown only after the server returns code 0. A successful
 * registration shows a dialog whose button calls the base class's quiet login with the same phone
 * and password.
 */
package com.norrolor.user.login.presenter;

import com.norrolor.base.common.view.CustomAlertDialog;
import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.contract.RegisterContract;
import com.norrolor.user.login.model.CountdownManager;
import com.norrolor.user.login.model.LoginUtils;
import com.norrolor.user.login.model.http.LoginApiService;
import com.norrolor.user.login.model.request.PhoneCodeRequest;
import com.norrolor.user.login.model.request.RegisterRequest;
import com.norrolor.user.login.view.fragment.RegisterFragment;

public class RegisterPresenter extends BasePresenter implements RegisterContract.RegisterContractPresenter {

    private PhoneCodeRequest smsTask;
    private RegisterRequest registerTask;

    private RegisterContract.RegisterContractView registerView;

    public RegisterPresenter(RegisterContract.RegisterContractView view) {
        super(view);
        registerView = view;
        // The cast requires the view to be a RegisterFragment; any other view class throws
        // ClassCastException here.
        CountdownManager.getInstance().addListener(LoginApiService.SmsType.ZC, (RegisterFragment) registerView);
    }

    @Override
    public void cancel() {
        super.cancel();

        CountdownManager.getInstance().removeListener(LoginApiService.SmsType.ZC, (RegisterFragment) registerView);
        // Stopping resets remaining to 0, so getRemaining reports 0 for ZC afterwards.
        CountdownManager.getInstance().stopCountdown(LoginApiService.SmsType.ZC);

        if (registerTask != null) {
            registerTask.dispose();
            registerTask = null;
        }

        if (smsTask != null) {
            smsTask.dispose();
            smsTask = null;
        }
    }

    @Override
    public void register() {
        // Same reuse rule as the login request: a new object is made only when none exists or the
        // last one was disposed.
        if (registerTask == null || registerTask.isDisposed()) {
            registerTask = new RegisterRequest();
        }

        // Values are read once, before the request, and captured for the dialog's later login; no
        // validation happens here.
        final String phone = registerView.getPhone();
        final String password = registerView.getPassword();
        final String code = registerView.getSmsCode();

        final RequestObserver observer = new RequestObserver(registerView, new Callback() {
            @Override
            public void onSuccess(Object value) {
                // The dialog is built non-cancelable, and its positive button triggers the quiet
                // login with the captured phone and password.
                new CustomAlertDialog.AlertBuilder(view.getContext())
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle(LoginResources.string.login_reg_success)
                        .setMessage(LoginResources.string.login_reg_success_msg)
                        .setPositiveButton(LoginResources.string.login_reset_submit_btn_text, (v, which) -> {
                            loginQuietly(phone, password);
                        })
                        .create()
                        .show();
            }

            @Override
            public void onError() {
                // Any non-zero code from registration is reported as an SMS code error.
                view.showToast(LoginResources.string.login_register_failed_sms_code_err);
            }
        });

        registerTask.execute(observer, new RegisterRequest.RegisterParams(phone, code, password));
    }

    @Override
    public void sendSmsCode() {
        final String phone = registerView.getPhone();

        // An invalid phone stops here with a tip toast; no request is made and no countdown
        // starts.
        if (!LoginUtils.isValidPhone(phone)) {
            view.showToast(LoginResources.string.login_reg_sms_code_invalid_phone_tip);
            return;
        }

        if (smsTask == null || smsTask.isDisposed()) {
            smsTask = new PhoneCodeRequest();
        }

        smsTask.execute(new RequestObserver(registerView, new Callback() {
            @Override
            public void onSuccess(Object value) {
                // Started only on code 0, so a failed send leaves remaining at 0 and listeners get
                // no ticks.
                CountdownManager.getInstance().startCountdown(LoginApiService.SmsType.ZC);
                view.showToast(LoginResources.string.login_reg_sms_code_success);
            }

            @Override
            public void onError() {
                view.showToast(LoginResources.string.login_fetch_sms_code_err);
            }
        }), new PhoneCodeRequest.PhoneCodeParams(phone));
    }

}
