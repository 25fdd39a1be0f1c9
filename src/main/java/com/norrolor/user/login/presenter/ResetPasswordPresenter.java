/*
 * Drives the password-reset screen: the view supplies the phone, SMS code and new password, and on
 * success the presenter logs in with the new password through the base class's quiet login. The
 * view receives ticks of the ZM countdown, attached in the constructor and detached in cancel. A
 * code send starts that countdown only after the server returns code 0. cancel disposes the base
 * login plus both pending requests.
 */
package com.norrolor.user.login.presenter;

import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.contract.ResetPasswordContract;
import com.norrolor.user.login.model.CountdownManager;
import com.norrolor.user.login.model.LoginUtils;
import com.norrolor.user.login.model.http.LoginApiService;
import com.norrolor.user.login.model.request.FindPasswordRequest;
import com.norrolor.user.login.model.request.SmsCodeRequest;
import com.norrolor.user.login.view.fragment.ResetPasswordFragment;

public class ResetPasswordPresenter extends BasePresenter implements ResetPasswordContract.ResetPasswordContractPresenter {

    private SmsCodeRequest smsTask;
    private FindPasswordRequest resetTask;

    private ResetPasswordContract.ResetPasswordContractView resetPasswordView;

    public ResetPasswordPresenter(ResetPasswordContract.ResetPasswordContractView view) {
        super(view);
        this.resetPasswordView = view;
        // The cast requires the view to be a ResetPasswordFragment; any other class fails here
        // with ClassCastException.
        CountdownManager.getInstance().addListener(LoginApiService.SmsType.ZM, (ResetPasswordFragment) resetPasswordView);
    }

    @Override
    public void cancel() {
        super.cancel();

        CountdownManager.getInstance().removeListener(LoginApiService.SmsType.ZM, (ResetPasswordFragment) resetPasswordView);

        if (smsTask != null) {
            smsTask.dispose();
            smsTask = null;
        }

        if (resetTask != null) {
            resetTask.dispose();
            resetTask = null;
        }
    }

    @Override
    public void sendSmsCode() {
        final String phone = resetPasswordView.getPhone();

        // An invalid phone is rejected before any request, so neither the request nor the
        // countdown starts.
        if (!LoginUtils.isValidPhone(phone)) {
            view.showToast(LoginResources.string.login_reg_sms_code_invalid_phone_tip);
            return;
        }

        if (smsTask == null || smsTask.isDisposed()) {
            smsTask = new SmsCodeRequest();
        }

        smsTask.execute(new RequestObserver(resetPasswordView, new Callback() {
            @Override
            public void onSuccess(Object value) {
                CountdownManager.getInstance().startCountdown(LoginApiService.SmsType.ZM);
                view.showToast(LoginResources.string.login_reg_sms_code_success);
            }

            @Override
            public void onError() {
                view.showToast(LoginResources.string.login_fetch_sms_code_err);
            }
        }), new SmsCodeRequest.SmsCodeParams(phone));
    }

    @Override
    public void resetPassword() {
        // A new request object is made only when none exists or the last one was disposed by
        // cancel.
        if (resetTask == null || resetTask.isDisposed()) {
            resetTask = new FindPasswordRequest();
        }

        // Read once and captured; the same password is later used for the automatic login.
        final String phone = resetPasswordView.getPhone();
        final String code = resetPasswordView.getSmsCode();
        final String password = resetPasswordView.getNewPassword();

        RequestObserver observer = new RequestObserver(resetPasswordView, new Callback() {
            @Override
            public void onSuccess(Object value) {
                view.showToast(LoginResources.string.login_reset_success);
                // The user sees the reset toast, then login runs without its own toast; the view's
                // onLoginSuccess fires if the reply carries LoginInfo.
                loginQuietly(phone, password);
            }

            @Override
            public void onError() {
                // Any non-zero code from the reset is reported as an SMS code error.
                view.showToast(LoginResources.string.login_register_failed_sms_code_err);
            }
        });

        resetTask.execute(observer, new FindPasswordRequest.FindPasswordParams(phone, code, password));
    }

}
