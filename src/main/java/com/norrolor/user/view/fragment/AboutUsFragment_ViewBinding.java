/*
 * Binds an AboutUsFragment's six view fields to the views with matching ids under the given root
 * and nulls them again in unbind. Each lookup is required, so a layout missing one of these ids
 * fails in the constructor rather than on first use.
 */
package com.norrolor.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.user.AppResources;

public class AboutUsFragment_ViewBinding<T extends AboutUsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.version = Utils.findRequiredViewAsType(source, AppResources.id.version, "field 'version'", TextView.class);
    target.webSite = Utils.findRequiredViewAsType(source, AppResources.id.website, "field 'webSite'", LinearItemView.class);
    target.feedback = Utils.findRequiredViewAsType(source, AppResources.id.feedback, "field 'feedback'", LinearItemView.class);
    target.wechat = Utils.findRequiredViewAsType(source, AppResources.id.wechat, "field 'wechat'", LinearItemView.class);
    target.phone = Utils.findRequiredViewAsType(source, AppResources.id.phone, "field 'phone'", LinearItemView.class);
    target.agreement = Utils.findRequiredViewAsType(source, AppResources.id.agreement, "field 'agreement'", LinearItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.version = null;
    target.webSite = null;
    target.feedback = null;
    target.wechat = null;
    target.phone = null;
    target.agreement = null;

    // From here on, this binding is spent and the fragment's view fields are null.
    this.target = null;
  }
}
