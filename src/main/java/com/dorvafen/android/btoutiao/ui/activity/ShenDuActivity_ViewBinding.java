/*
 * Binds ShenDuActivity's smartRefresh and rvLongText fields to views found by id, and unbind sets
 * both back to null. The one-argument constructor searches the activity's decor view. A second
 * unbind call throws IllegalStateException because target has already been cleared.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

public class ShenDuActivity_ViewBinding implements Unbinder {
  private ShenDuActivity target;

  @UiThread
  public ShenDuActivity_ViewBinding(ShenDuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenDuActivity_ViewBinding(ShenDuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another view type, so the layout
    // must contain both views.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvLongText = Utils.findRequiredViewAsType(source, R.id.rvLongText, "field 'rvLongText'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenDuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rvLongText = null;
  }
}
