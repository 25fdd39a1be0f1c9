/*
 * Adds SMS code sending to the inherited login flow for the SMS login screen. A valid phone goes
 * to the same request type the reset screen uses. On code 0 the shared ZM countdown starts, a
 * toast shows and the view's onCodeSent is called. No countdown listener is attached here, and
 * cancel disposes the base login and the pending code request.
 */
package com.norrolor.user.login.presenter;

import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.contract.SmsLoginContract;
import com.norrolor.user.login.model.CountdownManager;
import com.norrolor.user.login.model.LoginUtils;
import com.norrolor.user.login.model.http.LoginApiService;
import com.norrolor.user.login.model.request.SmsCodeRequest;

public class SmsLoginPresenter extends BasePresenter implements SmsLoginContract.SmsLoginContractPresenter {

    private SmsLoginContract.SmsLoginContractView smsLoginView;

    private SmsCodeRequest smsTask;

    public SmsLoginPresenter(SmsLoginContract.SmsLoginContractView view) {
        super(view);
        smsLoginView = view;
    }

    @Override
    public void cancel() {
        super.cancel();

        if (smsTask != null) {
            smsTask.dispose();
            smsTask = null;
        }
    }

    @Override
    public void sendSmsCode() {
        final String phone = smsLoginView.getPhone();

        // An invalid phone gets a tip toast and stops before any request.
        if (!LoginUtils.isValidPhone(phone)) {
            view.showToast(LoginResources.string.login_reg_sms_code_invalid_phone_tip);
            return;
        }

        if (smsTask == null || smsTask.isDisposed()) {
            smsTask = new SmsCodeRequest();
        }

        smsTask.execute(new RequestObserver(smsLoginView, new Callback() {
            @Override
            public void onSuccess(Object value) {
                // ZM is the type the reset-password screen also uses, so a send from either screen
                // restarts the same shared timer.
                CountdownManager.getInstance().startCountdown(LoginApiService.SmsType.ZM);
                view.showToast(LoginResources.string.login_reg_sms_code_success);
                smsLoginView.onCodeSent();
            }

            @Override
            public void onError() {
                view.showToast(LoginResources.string.login_fetch_sms_code_err);
            }
        }), new SmsCodeRequest.SmsCodeParams(phone));
    }

}
