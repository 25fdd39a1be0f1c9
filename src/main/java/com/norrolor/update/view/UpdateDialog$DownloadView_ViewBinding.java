/*
 * Binds the four child views of UpdateDialog.DownloadView from a root view into the target's
 * fields and clears them again on unbind. Each lookup uses Butter Knife's findRequiredViewAsType,
 * which throws, naming the quoted field, if the id is missing or the view has another type. Only
 * one unbind is allowed: a second call finds target already null and throws IllegalStateException.
 */
package com.norrolor.update.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.update.UpdateResources;

public class UpdateDialog$DownloadView_ViewBinding<T extends UpdateDialog.DownloadView> implements Unbinder {
    protected T target;

    @UiThread
    public UpdateDialog$DownloadView_ViewBinding(T target, View source) {
        this.target = target;

        target.closeBtn = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.close, "field 'closeBtn'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.download_progress, "field 'progressBar'", ProgressBar.class);
        target.progressDescTv = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.download_progress_desc, "field 'progressDescTv'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, UpdateResources.IdRes.btn, "field 'button'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.closeBtn = null;
        target.progressBar = null;
        target.progressDescTv = null;
        target.button = null;

        this.target = null;
    }
}
