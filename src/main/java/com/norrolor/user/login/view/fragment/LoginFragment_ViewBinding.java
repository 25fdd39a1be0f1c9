/*
 * Binds LoginFragment's username and password inputs, submit button and hint text after the base
 * binding, and forwards debounced submit clicks to the fragment's onClick. The hint text gets no
 * listener here; its taps reach onClick through the clickable spans set in initViews. unbind runs
 * the base cleanup, then clears these fields and detaches the submit listener.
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

public class LoginFragment_ViewBinding<T extends LoginFragment>
        extends LoginBaseFragment_ViewBinding<T> {
    /**
     * Held so unbind can detach the listener after the fragment's field is cleared.
     */
    private View submitBtnView;

    @UiThread
    public LoginFragment_ViewBinding(T target, View source) {
        super(target, source);

        View view;
        target.loginUsername = Utils.findRequiredViewAsType(source, LoginResources.id.login_username,
                "field 'loginUsername'", LoginEditText.class);
        target.loginPassword = Utils.findRequiredViewAsType(source, LoginResources.id.login_password,
                "field 'loginPassword'", LoginEditText.class);
        view = Utils.findRequiredView(source, LoginResources.id.login_submit_btn,
                "field 'loginSubmitBtn' and method 'onClick'");
        target.loginSubmitBtn = Utils.castView(view, LoginResources.id.login_submit_btn,
                "field 'loginSubmitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a listener, since the clickable spans handle its taps.
        target.loginToReset = Utils.findRequiredViewAsType(source, LoginResources.id.login_to_reset,
                "field 'loginToReset'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind, which sets target to null.
        LoginFragment target = this.target;
        super.unbind();

        target.loginUsername = null;
        target.loginPassword = null;
        target.loginSubmitBtn = null;
        target.loginToReset = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }

}
