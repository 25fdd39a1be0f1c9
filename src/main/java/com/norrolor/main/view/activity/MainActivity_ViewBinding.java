/*
 * Binds MainActivity's annotated view fields. The constructor looks up each view by id in the
 * source view, checks its type, and assigns it to the activity's package-visible field. unbind
 * sets every one of those fields to null and forgets the target. A second unbind call throws
 * IllegalStateException, so each binding can be cleared only once.
 */
package com.norrolor.main.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.main.R2;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.containerLayout = Utils.findRequiredViewAsType(source, R2.id.container, "field 'containerLayout'", ConstraintLayout.class);
    target.acceleHistoryView = Utils.findRequiredViewAsType(source, R2.id.accele_list, "field 'acceleHistoryView'", RecyclerView.class);
    target.addGameView = Utils.findRequiredViewAsType(source, R2.id.add_btn, "field 'addGameView'", ImageView.class);
    target.addGameDesc = Utils.findRequiredViewAsType(source, R2.id.add_desc, "field 'addGameDesc'", TextView.class);
    target.adListView = Utils.findRequiredViewAsType(source, R2.id.ad_list, "field 'adListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerLayout = null;
    target.acceleHistoryView = null;
    target.addGameView = null;
    target.addGameDesc = null;
    target.adListView = null;

    this.target = null;
  }
}
