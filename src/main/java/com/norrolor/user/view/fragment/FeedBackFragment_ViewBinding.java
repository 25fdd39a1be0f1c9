/*
 * Binds FeedBackFragment's two edit fields, commit text, root view and progress bar by id, and
 * nulls them in unbind. root is fetched as a plain View, the others with a type check, and any
 * missing id makes the constructor fail.
 */
package com.norrolor.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.user.AppResources;

public class FeedBackFragment_ViewBinding<T extends FeedBackFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, AppResources.id.info, "field 'info'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, AppResources.id.contact, "field 'contact'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, AppResources.id.commit, "field 'commit'", TextView.class);
    target.root = Utils.findRequiredView(source, AppResources.id.root, "field 'root'");
    target.loadingView = Utils.findRequiredViewAsType(source, AppResources.id.loading_view, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.info = null;
    target.contact = null;
    target.commit = null;
    target.root = null;
    target.loadingView = null;

    // From here on, the binding is spent and the fragment's view fields are null.
    this.target = null;
  }
}
