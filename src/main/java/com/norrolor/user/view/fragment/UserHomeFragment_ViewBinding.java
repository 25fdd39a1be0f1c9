/*
 * Binds and clears UserHomeFragment's view fields. The constructor looks up each view by id in the
 * inflated layout and assigns it to the matching field; unbind nulls every field and then the
 * target. Utils.findRequiredView and findRequiredViewAsType fail when a view is missing or has
 * another type, and the field description goes into the message.
 */
package com.norrolor.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.user.AppResources;
import com.norrolor.user.view.TagLinearItemView;

public class UserHomeFragment_ViewBinding<T extends UserHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Call on the UI thread, with source as the inflated root; the fragment's view fields are usable
   * only after this. exitDivider is taken as a plain View, and the other fields are checked
   * against their declared types.
   */
  @UiThread
  public UserHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, AppResources.id.head, "field 'head'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, AppResources.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, AppResources.id.time, "field 'time'", TextView.class);
    target.exit = Utils.findRequiredViewAsType(source, AppResources.id.exit, "field 'exit'", TextView.class);
    target.exitDivider = Utils.findRequiredView(source, AppResources.id.exit_divider, "field 'exitDivider'");
    target.startGameSwitcher = Utils.findRequiredViewAsType(source, AppResources.id.start_game_switcher, "field 'startGameSwitcher'", LinearItemView.class);
    target.intoVipSwitcher = Utils.findRequiredViewAsType(source, AppResources.id.vip, "field 'intoVipSwitcher'", LinearItemView.class);
    target.commonQuestionSwitcher = Utils.findRequiredViewAsType(source, AppResources.id.common_question, "field 'commonQuestionSwitcher'", LinearItemView.class);
    target.checkUpgradeSwitcher = Utils.findRequiredViewAsType(source, AppResources.id.check_upgrade, "field 'checkUpgradeSwitcher'", TagLinearItemView.class);
    target.aboutUsSwitcher = Utils.findRequiredViewAsType(source, AppResources.id.about_us, "field 'aboutUsSwitcher'", LinearItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.time = null;
    target.exit = null;
    target.exitDivider = null;
    target.startGameSwitcher = null;
    target.intoVipSwitcher = null;
    target.commonQuestionSwitcher = null;
    target.checkUpgradeSwitcher = null;
    target.aboutUsSwitcher = null;

    // Dropping the target last marks this binding as spent.
    this.target = null;
  }
}
