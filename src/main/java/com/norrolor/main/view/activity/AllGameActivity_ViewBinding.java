/*
 * Binds AllGameActivity's four view fields to their views by id and later clears them. The
 * constructor looks each one up in the source view and fails if an id is missing or the view has
 * the wrong type. unbind nulls the fields and the stored target.
 */
package com.norrolor.main.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.main.R;

public class AllGameActivity_ViewBinding<T extends AllGameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllGameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.allgamesView = Utils.findRequiredViewAsType(source, R.id.allapp_list, "field 'allgamesView'", RecyclerView.class);
    target.errorGroupView = Utils.findRequiredViewAsType(source, R.id.error_group, "field 'errorGroupView'", Group.class);
    target.errorRefreshTv = Utils.findRequiredViewAsType(source, R.id.error_refresh, "field 'errorRefreshTv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allgamesView = null;
    target.errorGroupView = null;
    target.errorRefreshTv = null;
    target.loadingView = null;

    this.target = null;
  }
}
