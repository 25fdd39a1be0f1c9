/*
 * Binds the close icon, message text, both buttons and version label of
 * UpdateDialog.UpdateNewVersionView from a root view into the target's fields, and nulls them on
 * unbind. Each lookup goes through Butter Knife's findRequiredViewAsType, which throws, naming the
 * quoted field, when an id is absent or the view's type differs. After unbind the binding holds no
 * target, so a second unbind throws IllegalStateException.
 */
package com.norrolor.update.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.update.UpdateResources;

public class UpdateDialog$UpdateNewVersionView_ViewBinding<T extends UpdateDialog.UpdateNewVersionView> implements Unbinder {
    protected T target;

    /**
     * Expects the layout to be inflated into source already, and runs on the UI thread.
     */
    @UiThread
    public UpdateDialog$UpdateNewVersionView_ViewBinding(T target, View source) {
        this.target = target;

        target.closeBtn = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.close, "field 'closeBtn'", ImageView.class);
        target.messageDescTv = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.message_desc, "field 'messageDescTv'", TextView.class);
        target.positiveBtn = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.btn_positive, "field 'positiveBtn'", TextView.class);
        target.negativeBtn = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.btn_negative, "field 'negativeBtn'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.message_version, "field 'versionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.closeBtn = null;
        target.messageDescTv = null;
        target.positiveBtn = null;
        target.negativeBtn = null;
        target.versionTv = null;

        this.target = null;
    }
}
