/*
 * Connects CheckStatusActivity's five TextView fields to views in its layout and later disconnects
 * them. Construction looks up each id in the source view, which defaults to the window's decor
 * view, and fails when a view is missing or of another type. unbind nulls the fields and may be
 * called only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class CheckStatusActivity_ViewBinding implements Unbinder {
  private CheckStatusActivity target;

  @UiThread
  public CheckStatusActivity_ViewBinding(CheckStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckStatusActivity_ViewBinding(CheckStatusActivity target, View source) {
    this.target = target;

    // The quoted field description appears only in the error message when the lookup fails.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tvIdNumber, "field 'tvIdNumber'", TextView.class);
    target.tvIdZheng = Utils.findRequiredViewAsType(source, R.id.tvIdZheng, "field 'tvIdZheng'", TextView.class);
    target.tvIdFan = Utils.findRequiredViewAsType(source, R.id.tvIdFan, "field 'tvIdFan'", TextView.class);
    target.tvRenZheng = Utils.findRequiredViewAsType(source, R.id.tvRenZheng, "field 'tvRenZheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStatusActivity target = this.target;
    // A second unbind finds target already cleared and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealName = null;
    target.tvIdNumber = null;
    target.tvIdZheng = null;
    target.tvIdFan = null;
    target.tvRenZheng = null;
  }
}
