/*
 * Binds ForgetPasswordFragment's views after the base binding has set up the shared back and root
 * views. It finds the phone input and the send button in the inflated layout, stores them on the
 * fragment, and routes debounced clicks on the button to the fragment's onClick. unbind runs the
 * base cleanup first, then clears these fields and detaches the listener.
 */
package com.norrolor.user.login.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.view.LoginEditText;

public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment>
        extends LoginBaseFragment_ViewBinding<T> {
    /**
     * Held here so unbind can still detach the listener after the fragment's field has been
     * cleared.
     */
    private View forgetSendBtn;

    @UiThread
    public ForgetPasswordFragment_ViewBinding(T target, View source) {
        super(target, source);

        View view;
        target.forgetPhoneNum = Utils.findRequiredViewAsType(source, LoginResources.id.reset_new_password,
                "field 'forgetPhoneNum'", LoginEditText.class);
        view = Utils.findRequiredView(source, LoginResources.id.forget_send_btn,
                "field 'forgetSendBtn' and method 'onClick'");
        target.forgetSendBtn = Utils.castView(view, LoginResources.id.forget_send_btn, "field 'forgetSendBtn'",
                Button.class);
        forgetSendBtn = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so quick double
        // taps do not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured first because super.unbind sets this.target to null.
        ForgetPasswordFragment target = this.target;
        super.unbind();

        target.forgetPhoneNum = null;
        target.forgetSendBtn = null;

        forgetSendBtn.setOnClickListener(null);
        forgetSendBtn = null;
    }

}
