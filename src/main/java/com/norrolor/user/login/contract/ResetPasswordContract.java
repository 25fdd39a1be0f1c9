/*
 * Extends the login roles for password reset: the view supplies the phone, SMS code and new
 * password, and the presenter sends codes and resets.
 */
package com.norrolor.user.login.contract;

public interface ResetPasswordContract {

    interface ResetPasswordContractView extends LoginContract.LoginView {

        String getSmsCode();

        String getPhone();

        String getNewPassword();

    }

    interface ResetPasswordContractPresenter extends LoginContract.LoginPresenter {

        void sendSmsCode();

        void resetPassword();
    }

}
