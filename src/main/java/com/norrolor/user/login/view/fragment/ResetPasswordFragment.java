/*
 * Shows the reset-password screen: an SMS code field, a new-password field, a submit button and a
 * button that requests a code. A ResetPasswordPresenter created in onCreate does the work and
 * reads the inputs back through getSmsCode, getPhone and getNewPassword; the phone number comes
 * from the fragment arguments, not from a field. The SMS button mirrors the countdown shared
 * through CountdownManager, and submit is enabled only while both edit texts report themselves
 * valid.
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
import com.norrolor.user.login.contract.ResetPasswordContract;
import com.norrolor.user.login.model.CountdownManager;
import com.norrolor.user.login.model.http.LoginApiService;
import com.norrolor.user.login.presenter.ResetPasswordPresenter;
import com.norrolor.user.login.view.LoginEditText;

public class ResetPasswordFragment extends LoginBaseFragment implements
        ResetPasswordContract.ResetPasswordContractView, CountdownManager.CountdownListener, LoginEditText.InputChangedListener{
    @BindView(R2.id.reset_sms_code)
    LoginEditText resetSmsCode;
    @BindView(R2.id.reset_new_password)
    LoginEditText resetNewPassword;
    @BindView(R2.id.reset_submit_btn)
    Button resetSubmitBtn;
    @BindView(R2.id.reset_sms_code_btn)
    TextView resetSmsCodeBtn;

    /**
     * Stays null when the arguments lack "reset_phone_number", and getPhone then returns null.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return LoginResources.layout.login_reset_password_fragment_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Restores the countdown on view creation, so reopening the screen mid-countdown shows the
        // remaining seconds instead of an enabled button.
        updateCountdown(CountdownManager.getInstance().getRemaining(LoginApiService.SmsType.ZM));
        resetSmsCode.setInputChangedInterface(this);
        resetNewPassword.setInputChangedInterface(this);
    }

    @Override
    @OnClick({R2.id.reset_submit_btn, R2.id.reset_sms_code_btn})
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden for either button before the presenter is called.
        hideSoftInput(resetSmsCode.getWindowToken());

        // The presenter is cast to the contract type per button. Any other clicked id gets only
        // the base handling above.
        int id = v.getId();
        if (id == LoginResources.id.reset_submit_btn) {
            ((ResetPasswordContract.ResetPasswordContractPresenter) presenter).resetPassword();
        } else if (id == LoginResources.id.reset_sms_code_btn) {
            ((ResetPasswordContract.ResetPasswordContractPresenter) presenter).sendSmsCode();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter is the base-class field that onClick later casts to the contract presenter.
        presenter = new ResetPasswordPresenter(this);

        final Bundle args = getArguments();
        if (args != null && args.containsKey("reset_phone_number")) {
            phoneNumber = args.getString("reset_phone_number");
        }
    }

    @Override
    public void onTick(final int seconds) {
        // The update is handed to ThreadUtil instead of being applied directly, with seconds
        // captured for the lambda. updateCountdown checks again that the view still exists when it
        // runs.
        ThreadUtil.runOnThread(0, () -> updateCountdown(seconds));
    }

    private void updateCountdown(final int seconds) {
        // Ticks can outlive the view, and the bound fields are nulled on unbind, so touching them
        // here would throw.
        if (getViewDestroyed()) {
            return;
        }

        // Example: seconds 0 enables the button and shows the fetch text; seconds 42 disables it
        // and shows "42".
        resetSmsCodeBtn.setEnabled(seconds == 0);
        resetSmsCodeBtn.setText(seconds == 0 ? getString(LoginResources.string.login_reg_sms_code_fetch_btn_text) : String.valueOf(seconds));
    }

    @Override
    public void onValidityChanged(final View view, final boolean valid) {
        // here we don't care about the argument called @valid.
        // If any input changed, just check all edit texts and reset submit btn's state.
        resetSubmitBtn.setEnabled(resetSmsCode.isValid() && resetNewPassword.isValid());
    }

    @Override
    public String getSmsCode() {
        // The text is read fresh on each call, so the presenter sees the current input, which may
        // be empty.
        return resetSmsCode.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneNumber;
    }

    @Override
    public String getNewPassword() {
        return resetNewPassword.getText().toString();
    }

}
