/*
 * Runs the inherited login flow unchanged for the password-login screen, keeping a reference to
 * the view under its specific contract type.
 */
package com.norrolor.user.login.presenter;

import com.norrolor.user.login.contract.PasswordLoginContract;

public class PasswordLoginPresenter extends BasePresenter implements PasswordLoginContract.PasswordLoginContractPresenter {

    private PasswordLoginContract.PasswordLoginContractView passwordLoginView;

    public PasswordLoginPresenter(PasswordLoginContract.PasswordLoginContractView view) {
        super(view);
        passwordLoginView = view;
    }

}
