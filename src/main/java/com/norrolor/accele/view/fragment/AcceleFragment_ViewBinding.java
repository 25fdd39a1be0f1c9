/*
 * Binds ten view fields of an AcceleFragment to views found by id under a given root view, and
 * clears them again on unbind. The constructor looks each view up with Butter Knife's
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another type;
 * the quoted field name goes into that error message. unbind nulls every field and then drops the
 * target, so it can succeed only once per binding.
 */
package com.norrolor.accele.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.accele.AcceleResources;

/**
 * Generic in T so one binding serves AcceleFragment or any subclass; target holds the fragment
 * from construction until unbind clears it.
 */
public class AcceleFragment_ViewBinding<T extends AcceleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AcceleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.netType = Utils.findRequiredViewAsType(source, AcceleResources.Id.net_type, "field 'netType'", ImageView.class);
    target.netTypeNo = Utils.findRequiredViewAsType(source, AcceleResources.Id.net_type_no, "field 'netTypeNo'", TextView.class);
    target.netDelay = Utils.findRequiredViewAsType(source, AcceleResources.Id.net_delay, "field 'netDelay'", TextView.class);
    target.netDelayNo = Utils.findRequiredViewAsType(source, AcceleResources.Id.net_delay_no, "field 'netDelayNo'", TextView.class);
    target.netStatus = Utils.findRequiredViewAsType(source, AcceleResources.Id.net_status, "field 'netStatus'", TextView.class);
    target.netStatusNo = Utils.findRequiredViewAsType(source, AcceleResources.Id.net_status_no, "field 'netStatusNo'", TextView.class);
    target.acceleBtn = Utils.findRequiredViewAsType(source, AcceleResources.Id.accele_btn, "field 'acceleBtn'", ImageView.class);
    target.acceleDescSwitcher = Utils.findRequiredViewAsType(source, AcceleResources.Id.accele_desc, "field 'acceleDescSwitcher'", TextSwitcher.class);
    target.acceleTime = Utils.findRequiredViewAsType(source, AcceleResources.Id.accele_time, "field 'acceleTime'", TextView.class);
    target.acceleGame = Utils.findRequiredViewAsType(source, AcceleResources.Id.accele_game, "field 'acceleGame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.netType = null;
    target.netTypeNo = null;
    target.netDelay = null;
    target.netDelayNo = null;
    target.netStatus = null;
    target.netStatusNo = null;
    target.acceleBtn = null;
    target.acceleDescSwitcher = null;
    target.acceleTime = null;
    target.acceleGame = null;

    // Cleared last so the check above catches repeat calls and the binding no longer keeps the
    // fragment reachable.
    this.target = null;
  }
}
