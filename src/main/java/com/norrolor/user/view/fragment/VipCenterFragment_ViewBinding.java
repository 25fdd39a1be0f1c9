/*
 * Binds and clears VipCenterFragment's view fields. The constructor looks up each view by id in
 * the inflated layout and assigns it; unbind nulls all of them and then drops the target. A
 * missing view or a view of the wrong type fails at bind time, with the field name in the message.
 */
package com.norrolor.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.user.AppResources;

public class VipCenterFragment_ViewBinding<T extends VipCenterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VipCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // contentView, errorContainerView and appBarContentView are taken as plain Views. The others
    // are checked against their field types; for example, error_group must be a constraint Group
    // and rv_card a RecyclerView.
    target.contentView = Utils.findRequiredView(source, AppResources.id.content_view, "field 'contentView'");
    target.errorContainerView = Utils.findRequiredView(source, AppResources.id.error_container, "field 'errorContainerView'");
    target.head = Utils.findRequiredViewAsType(source, AppResources.id.head, "field 'head'", Button.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, AppResources.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.appBarContentView = Utils.findRequiredView(source, AppResources.id.app_bar_content, "field 'appBarContentView'");
    target.name = Utils.findRequiredViewAsType(source, AppResources.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, AppResources.id.time, "field 'time'", TextView.class);
    target.cardListView = Utils.findRequiredViewAsType(source, AppResources.id.rv_card, "field 'cardListView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, AppResources.id.loading_view, "field 'loadingView'", ProgressBar.class);
    target.errorGroupView = Utils.findRequiredViewAsType(source, AppResources.id.error_group, "field 'errorGroupView'", Group.class);
    target.errorRefreshTv = Utils.findRequiredViewAsType(source, AppResources.id.error_refresh, "field 'errorRefreshTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.errorContainerView = null;
    target.head = null;
    target.appBarLayout = null;
    target.appBarContentView = null;
    target.name = null;
    target.time = null;
    target.cardListView = null;
    target.loadingView = null;
    target.errorGroupView = null;
    target.errorRefreshTv = null;

    // Dropping the target last marks this binding as spent.
    this.target = null;
  }
}
