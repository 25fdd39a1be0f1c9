/*
 * Names the password-login view and presenter roles, which add nothing to the base login contract.
 */
package com.norrolor.user.login.contract;

public interface PasswordLoginContract {

    interface PasswordLoginContractView extends LoginContract.LoginView {
    }

    interface PasswordLoginContractPresenter extends LoginContract.LoginPresenter {

    }

}
