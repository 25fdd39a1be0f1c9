/*
 * Binds the register form's views from the inflated layout into RegisterFragment's fields and
 * routes both button clicks to its onClick, on top of what the LoginBaseFragment binding already
 * does. The constructor must run before the fragment touches those fields. unbind reverses each
 * step so that the fragment holds no view references once its view is gone.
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

public class RegisterFragment_ViewBinding<T extends RegisterFragment> extends LoginBaseFragment_ViewBinding<T> {

    /**
     * Kept so unbind can remove the click listeners after the target's own fields have been
     * nulled, when these are the only handles left.
     */
    private View regSubmitBtnView;
    private View regSmsCodeBtnView;

    @UiThread
    public RegisterFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.regPhoneNum = Utils.findRequiredViewAsType(source, LoginResources.id.reg_phone_num, "field 'regPhoneNum'", LoginEditText.class);
        target.regSmsCode = Utils.findRequiredViewAsType(source, LoginResources.id.reg_sms_code, "field 'regSmsCode'", LoginEditText.class);
        target.regPassword = Utils.findRequiredViewAsType(source, LoginResources.id.reg_password, "field 'regPassword'", LoginEditText.class);
        View view = Utils.findRequiredView(source, LoginResources.id.reg_submit_btn, "field 'regSubmitBtn' and method 'onClick'");
        target.regSubmitBtn = Utils.castView(view, LoginResources.id.reg_submit_btn, "field 'regSubmitBtn'", Button.class);
        regSubmitBtnView = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // does not fire two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            target.onClick(view);
            }
        });
        View view1 = Utils.findRequiredView(source, LoginResources.id.reg_sms_code_btn, "field 'regSmsCodeBtn' and method 'onClick'");
        target.regSmsCodeBtn = Utils.castView(view1, LoginResources.id.reg_sms_code_btn, "field 'regSmsCodeBtn'", TextView.class);
        regSmsCodeBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            target.onClick(view);
            }
        });
        target.regProtocol = Utils.findRequiredViewAsType(source, LoginResources.id.reg_protocol, "field 'regProtocol'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taken into a local before super.unbind runs, so the fields below are cleared through
        // this reference whatever the parent unbind does with its own.
        RegisterFragment target = this.target;

        super.unbind();

        target.regPhoneNum = null;
        target.regSmsCode = null;
        target.regPassword = null;
        target.regSubmitBtn = null;
        target.regSmsCodeBtn = null;
        target.regProtocol = null;

        // Removing the listeners lets the views drop their reference to the fragment. unbind must
        // run at most once per binding, because a second call would find these views already null.
        regSubmitBtnView.setOnClickListener(null);
        regSubmitBtnView = null;
        regSmsCodeBtnView.setOnClickListener(null);
        regSmsCodeBtnView = null;
    }
}
