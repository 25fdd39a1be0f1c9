/*
 * Wires ResetPasswordFragment's two edit texts and two buttons to their layout views and sends
 * clicks on either button to the fragment's onClick, extending the LoginBaseFragment binding. The
 * constructor throws if any required id is missing or has the wrong type. unbind clears the fields
 * and listeners so the detached view tree no longer reaches the fragment.
 */
package com.norrolor.user.login.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.view.LoginEditText;

public class ResetPasswordFragment_ViewBinding<T extends ResetPasswordFragment> extends LoginBaseFragment_ViewBinding<T> {

    /**
     * Held only so unbind can remove the listeners after the fragment's fields are nulled.
     */
    private View resetSubmitBtnView;
    private View resetSmsCodeBtnView;

    @UiThread
    public ResetPasswordFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.resetSmsCode = Utils.findRequiredViewAsType(source, LoginResources.id.reset_sms_code, "field 'resetSmsCode'", LoginEditText.class);
        target.resetNewPassword = Utils.findRequiredViewAsType(source, LoginResources.id.reset_new_password, "field 'resetNewPassword'", LoginEditText.class);
        // One lookup serves both the field and the click binding, which is why the description
        // used in a missing-view error names both.
        View view = Utils.findRequiredView(source, LoginResources.id.reset_submit_btn, "field 'resetSubmitBtn' and method 'onClick'");
        target.resetSubmitBtn = Utils.castView(view, LoginResources.id.reset_submit_btn, "field 'resetSubmitBtn'", Button.class);
        resetSubmitBtnView = view;
        // Both buttons share target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            target.onClick(view);
            }
        });
        View view1 = Utils.findRequiredView(source, LoginResources.id.reset_sms_code_btn, "field 'resetSmsCodeBtn' and method 'onClick'");
        target.resetSmsCodeBtn = Utils.castView(view1, LoginResources.id.reset_sms_code_btn, "field 'resetSmsCodeBtn'", TextView.class);
        resetSmsCodeBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind runs, so the fields below are still cleared through this
        // local.
        ResetPasswordFragment target = this.target;

        super.unbind();

        target.resetSmsCode = null;
        target.resetNewPassword = null;
        target.resetSubmitBtn = null;
        target.resetSmsCodeBtn = null;

        // Must run once per binding, because a second unbind would find these views already null.
        resetSubmitBtnView.setOnClickListener(null);
        resetSubmitBtnView = null;
        resetSmsCodeBtnView.setOnClickListener(null);
        resetSmsCodeBtnView = null;
    }
}
