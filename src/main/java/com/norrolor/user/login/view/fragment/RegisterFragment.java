/*
 * Sign-up screen for a phone number, an SMS code and a password. Submit is enabled only while all
 * three inputs are valid. The code and submit buttons call RegisterPresenter, which reads the
 * fields through the getters here. Countdown ticks arrive through onTick and update the code
 * button, which shows the seconds left and stays disabled until zero. A clickable tail on the
 * protocol text opens the agreement screen.
 */
package com.norrolor.user.login.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrolor.base.common.ThreadUtil;
import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.R2;
import com.norrolor.user.login.contract.RegisterContract;
import com.norrolor.user.login.presenter.RegisterPresenter;
import com.norrolor.user.login.model.CountdownManager;
import com.norrolor.user.login.model.http.LoginApiService;
import com.norrolor.user.login.view.LoginEditText;

public class RegisterFragment extends LoginBaseFragment implements RegisterContract.RegisterContractView,
        CountdownManager.CountdownListener, LoginEditText.InputChangedListener {
    @BindView(R2.id.reg_phone_num)
    LoginEditText regPhoneNum;
    @BindView(R2.id.reg_sms_code)
    LoginEditText regSmsCode;
    @BindView(R2.id.reg_sms_code_btn)
    TextView regSmsCodeBtn;
    @BindView(R2.id.reg_password)
    LoginEditText regPassword;
    @BindView(R2.id.reg_submit_btn)
    Button regSubmitBtn;
    @BindView(R2.id.reg_protocol)
    TextView regProtocol;


    // 0 means no countdown is running, so the button can fetch a code again
    private void updateSmsCodeButton(int countdown) {
        // Ticks can arrive after the view is destroyed, so views are touched only while it exists.
        if (!getViewDestroyed()) {
            regSmsCodeBtn.setEnabled(countdown == 0);
            regSmsCodeBtn.setText(countdown == 0? getString(
                    LoginResources.string.login_reg_sms_code_fetch_btn_text):String.valueOf(countdown));
        }
    }

    @Override
    public void onTick(int remaining) {
        // Posted through ThreadUtil rather than run inline; updateSmsCodeButton checks the view
        // again when it runs.
        ThreadUtil.post(0,() -> updateSmsCodeButton(remaining));
    }

    @Override
    public void onValidityChanged(View v, boolean isValid) {
        regSubmitBtn.setEnabled(regPhoneNum.isValid() && regSmsCode.isValid() && regPassword.isValid());
    }

    @Override
    public String getPassword() {
        return regPassword.getText().toString();
    }

    @Override
    public String getSmsCode() {
        return regSmsCode.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.layout.login_register_fragment_layout;
    }

    @Override
    public String getPhone() {
        return regPhoneNum.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Restores the button from any countdown already running for this SMS type. Example:
        // coming back with 30 seconds left, the button reads 30 and stays disabled.
        updateSmsCodeButton(CountdownManager.getInstance().getRemaining(LoginApiService.SmsType.ZC));
        int length = regProtocol.getText().toString().length();
        // The last six characters of the protocol text become the link, and its click reaches
        // onClick with the reg_protocol id.
        setLinkText(regProtocol,new int[]{length - 6, length},this);
        regPhoneNum.setInputChangedInterface(this);
        regSmsCode.setInputChangedInterface(this);
        regPassword.setInputChangedInterface(this);
    }

    @Override
    @OnClick({R2.id.reg_submit_btn, R2.id.reg_sms_code_btn})
    public void onClick(View v) {
        super.onClick(v);
        hideSoftInput(regPassword.getWindowToken());
        int vId = v.getId();

        if (vId == LoginResources.id.reg_submit_btn) {
            ((RegisterContract.RegisterContractPresenter) presenter).register();
        } else if (vId == LoginResources.id.reg_sms_code_btn) {
            ((RegisterContract.RegisterContractPresenter) presenter).sendSmsCode();
        } else if (vId == LoginResources.id.reg_protocol) {
            activity.showPrivacyFragment();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists; the casts in onClick depend on this type.
        presenter = new RegisterPresenter(this);
    }

}
