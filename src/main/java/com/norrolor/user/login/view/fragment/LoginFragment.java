/*
 * Sign-in screen with a username and a password. The submit button is enabled only while both
 * inputs report valid, and pressing it passes their text to PasswordLoginPresenter. The hint text
 * below holds two clickable ranges that open the register or forgot-password screens through the
 * activity.
 */
package com.norrolor.user.login.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.R2;
import com.norrolor.user.login.contract.PasswordLoginContract;
import com.norrolor.user.login.presenter.PasswordLoginPresenter;
import com.norrolor.user.login.view.LoginEditText;

public class LoginFragment extends LoginBaseFragment implements PasswordLoginContract.PasswordLoginContractView,
        LoginEditText.InputChangedListener {
    @BindView(R2.id.login_username)
    LoginEditText loginUsername;
    @BindView(R2.id.login_password)
    LoginEditText loginPassword;
    @BindView(R2.id.login_submit_btn)
    Button loginSubmitBtn;
    @BindView(R2.id.login_to_reset)
    TextView loginToReset;

    @Override
    public void onValidityChanged(View view, boolean isValid) {
        // Both fields are checked again on every change, so the isValid argument for the single
        // field is not used.
        loginSubmitBtn.setEnabled(loginUsername.isValid() && loginPassword.isValid());
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.layout.login_fragment_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        int length = loginToReset.getText().toString().length();
        // The ranges are the first two characters and the last four. Example: for a 10-character
        // text they are 0..2 and 6..10, and onClick tells them apart by the end index the span
        // stores in the view tag.
        setLinkSpans(loginToReset,
                new int[][]{{0, 2}, {length - 4, length}},
                new OnClickListener[]{this, this});
        loginUsername.setInputChangedInterface(this);
        loginPassword.setInputChangedInterface(this);
    }

    @Override
    @OnClick({R2.id.login_submit_btn})
    public void onClick(View v) {
        super.onClick(v);
        hideSoftInput(loginUsername.getWindowToken());
        int vId = v.getId();

        if (vId == LoginResources.id.login_submit_btn) {
            // The raw text of both fields is passed on; the validity checks only gate the button.
            presenter.login(loginUsername.getText().toString(), loginPassword.getText().toString());
        } else if (vId == LoginResources.id.login_to_reset) {
            // The tag is the clicked span's end: past 2 means the trailing link, otherwise the leading one
            int index = (Integer) v.getTag();

            // The first span always tags 2 and the second tags the text length, so this split
            // works while the text is longer than 2 characters.
            if (index > 2) {
                activity.showForgetPasswordFragment();
            } else {
                activity.showRegisterFragment();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PasswordLoginPresenter(this);
    }

}
