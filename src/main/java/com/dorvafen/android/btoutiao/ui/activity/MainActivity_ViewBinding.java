/*
 * Binds MainActivity's tab host and status view from a source view tree into the activity's
 * fields, and clears them in unbind(). There are no click bindings, so unbind() only has fields to
 * reset.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.ui.widget.MyFragmentTabHost;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds two views of MainActivity.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks in the decor view, so the content view must already be set or findRequiredViewAsType
    // throws for a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.myTabHost = Utils.findRequiredViewAsType(source, R.id.myTabHost, "field 'myTabHost'", MyFragmentTabHost.class);
    // viewStatus is kept as a plain View, so no type check is made.
    target.viewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTabHost = null;
    target.viewStatus = null;
  }
}
