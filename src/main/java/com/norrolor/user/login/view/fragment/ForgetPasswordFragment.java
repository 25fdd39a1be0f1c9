/*
 * Takes a phone number for password recovery and asks SmsLoginPresenter to send a code. Once
 * onCodeSent is called, it passes the number to the activity's reset-password screen. The send
 * button is enabled only while the input reports itself valid. lastPhoneNumber and the shared
 * CountdownManager let a repeat press with the same number skip the request while that countdown
 * is still running.
 */
package com.norrolor.user.login.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.R2;
import com.norrolor.user.login.contract.SmsLoginContract;
import com.norrolor.user.login.presenter.SmsLoginPresenter;
import com.norrolor.user.login.model.CountdownManager;
import com.norrolor.user.login.model.http.LoginApiService;
import com.norrolor.user.login.view.LoginEditText;

public class ForgetPasswordFragment extends LoginBaseFragment implements
        SmsLoginContract.SmsLoginContractView, LoginEditText.InputChangedListener {
    /**
     * The number the last code was requested for. It starts null, so the first press always sends,
     * because equalsIgnoreCase(null) is false.
     */
    private String lastPhoneNumber;

    @BindView(R2.id.reset_new_password)
     LoginEditText forgetPhoneNum;
    @BindView(R2.id.forget_send_btn)
     Button forgetSendBtn;

    @Override
    public void onValidityChanged(View v, boolean isValid) {
        forgetSendBtn.setEnabled(isValid);
    }

    @Override
    public String getPhone() {
        return forgetPhoneNum.getText().toString();
    }

    @Override
    public void onCodeSent() {
        activity.showResetPasswordFragment(getPhone());
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.layout.login_forget_password_fragment_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Makes the input report validity changes to onValidityChanged, which toggles the send
        // button.
        forgetPhoneNum.setInputChangedInterface(this);
    }

    @Override
    @OnClick({R2.id.forget_send_btn})
    public void onClick(View v) {
        super.onClick(v);
        hideSoftInput(forgetPhoneNum.getWindowToken());

        if (v.getId() == LoginResources.id.forget_send_btn) {
            // A new code is requested for a new number or once the countdown has run out
            if (!getPhone().equalsIgnoreCase(lastPhoneNumber)
                    || CountdownManager.getInstance().getRemaining(LoginApiService.SmsType.ZM) == 0) {
                ((SmsLoginContract.SmsLoginContractPresenter) presenter).sendSmsCode();
                // Recorded as soon as the request is issued, before any reply arrives.
                lastPhoneNumber = getPhone();
            } else {
                // Same number with time left on the countdown, so the earlier code is treated as
                // still usable and the flow jumps straight to the reset screen.
                onCodeSent();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before any view exists; the cast in onClick depends on this type, and the
        // base class cancels it in onDestroy.
        presenter = new SmsLoginPresenter(this);
    }

}
