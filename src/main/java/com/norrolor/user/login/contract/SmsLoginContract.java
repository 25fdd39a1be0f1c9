/*
 * Extends the login roles for SMS login: the view supplies a phone and is told when a code was
 * sent.
 */
package com.norrolor.user.login.contract;

public interface SmsLoginContract {

    interface SmsLoginContractView extends LoginContract.LoginView {

        String getPhone();

        void onCodeSent();
    }

    interface SmsLoginContractPresenter extends LoginContract.LoginPresenter {

        void sendSmsCode();

    }

}
