/*
 * Sets the smartRefresh and rvClassroomList fields of a YiDengClassroomActivity to the views with
 * those ids, and sets them back to null on unbind. The one-argument constructor searches the
 * activity window's decor view.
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

public class YiDengClassroomActivity_ViewBinding implements Unbinder {
  private YiDengClassroomActivity target;

  @UiThread
  public YiDengClassroomActivity_ViewBinding(YiDengClassroomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiDengClassroomActivity_ViewBinding(YiDengClassroomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvClassroomList = Utils.findRequiredViewAsType(source, R.id.rvClassroomList, "field 'rvClassroomList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiDengClassroomActivity target = this.target;
    // Unbinding clears target, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rvClassroomList = null;
  }
}
