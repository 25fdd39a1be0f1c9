/*
 * Binds the views every login fragment shares. It looks up the root layout, the required close
 * button and the optional back-to-login text, stores them on the fragment, and forwards their
 * debounced clicks to its onClick. Subclass bindings call this constructor first. Their unbind
 * reads target before calling this unbind, because this class sets it to null.
 */
package com.norrolor.user.login.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolor.user.login.LoginResources;

public class LoginBaseFragment_ViewBinding<T extends LoginBaseFragment> implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;
    private View backCloseView;
    private View backLoginView;

    @UiThread
    public LoginBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // The required lookups fail, with the given field description, when the id is missing from
        // the layout.
        target.rootLayout = Utils.findRequiredViewAsType(source,LoginResources.id.root_layout,"field 'rootLayout'",ConstraintLayout.class);
        view = Utils.findRequiredView(source,LoginResources.id.back_close,"field 'backClose'");
        target.backClose = Utils.castView(view,LoginResources.id.back_close,"field 'backClose'",ImageView.class);
        backCloseView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // back_login is optional, so it is looked up without a required check
        view = source.findViewById(LoginResources.id.back_login);
        target.backLogin = Utils.castView(view,LoginResources.id.back_login,"field 'backLogin'",TextView.class);

        // When the layout has no back_login view, no listener is set and no reference is kept.
        if (view != null) {
            backLoginView =view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second call to unbind throws instead of clearing the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.rootLayout = null;
            target.backClose = null;
            target.backLogin = null;
            backCloseView.setOnClickListener(null);
            backCloseView = null;

            // Guarded because backLoginView stays null when the layout lacks the view.
            if (backLoginView != null) {
                backLoginView.setOnClickListener(null);
                backLoginView = null;
            }

            this.target = null;
        }
    }
}
