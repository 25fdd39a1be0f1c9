/*
 * Binds an AbstractWebViewFragment's web view, result text, retry text, tip image and progress bar
 * by id under the root view, and nulls them in unbind. Every id must be present in the layout, or
 * the constructor fails.
 */
package com.norrolor.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.user.AppResources;

public class AbstractWebViewFragment_ViewBinding<T extends AbstractWebViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AbstractWebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, AppResources.id.webview_help, "field 'webview'", WebView.class);
    target.tvLoadresult = Utils.findRequiredViewAsType(source, AppResources.id.load_result, "field 'tvLoadresult'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, AppResources.id.retry_btn, "field 'retry'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, AppResources.id.tip_view, "field 'tipView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, AppResources.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.tvLoadresult = null;
    target.retry = null;
    target.tipView = null;
    target.progressBar = null;

    // After this, the fragment's view fields are null and must not be touched.
    this.target = null;
  }
}
