/*
 * Extends the login roles for registration: the view supplies the phone, password and SMS code,
 * and the presenter sends codes and registers.
 */
package com.norrolor.user.login.contract;

public interface RegisterContract {

    interface RegisterContractView extends LoginContract.LoginView {

        String getSmsCode();

        String getPassword();

        String getPhone();
    }

    interface RegisterContractPresenter extends LoginContract.LoginPresenter {

        void sendSmsCode();

        void register();

    }

}
