/*
 * Connects MyFollowActivity's two @BindView fields to views found by id in a source view. The
 * one-argument constructor uses the activity window's decor view as that source.
 * findRequiredViewAsType looks up each id and casts the view to the field's type. unbind clears
 * both fields and drops the target, and a second call throws IllegalStateException.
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

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvFollowList = Utils.findRequiredViewAsType(source, R.id.rvFollowList, "field 'rvFollowList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowActivity target = this.target;
    // Guards against double unbinding; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rvFollowList = null;
  }
}
