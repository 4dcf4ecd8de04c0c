/*
 * Binds MyMsgListActivity's smartRefresh and rvMsgList fields to views looked up by id in a source
 * view, and clears them in unbind().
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

public class MyMsgListActivity_ViewBinding implements Unbinder {
  private MyMsgListActivity target;

  @UiThread
  public MyMsgListActivity_ViewBinding(MyMsgListActivity target) {
    // Without an explicit source view, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgListActivity_ViewBinding(MyMsgListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another class; the quoted text names the field in
    // that error.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rvMsgList, "field 'rvMsgList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgListActivity target = this.target;
    // target is nulled before the fields are cleared, so any second unbind call hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rvMsgList = null;
  }
}
