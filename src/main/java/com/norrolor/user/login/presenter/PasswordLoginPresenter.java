package com.norrolor.user.login.presenter;

import com.norrolor.user.login.contract.PasswordLoginContract;

/**
 * Password login needs nothing beyond BasePresenter.
 */
public class PasswordLoginPresenter extends BasePresenter implements PasswordLoginContract.PasswordLoginContractPresenter {

    private PasswordLoginContract.PasswordLoginContractView view3;

    public PasswordLoginPresenter(PasswordLoginContract.PasswordLoginContractView view) {
        super(view);
        view3 = view;
    }

}
