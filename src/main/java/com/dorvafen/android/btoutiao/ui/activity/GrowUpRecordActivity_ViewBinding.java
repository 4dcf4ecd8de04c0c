/*
 * Butter Knife view binding for GrowUpRecordActivity: it finds the container, the refresh layout
 * and the list in the activity's decor view and assigns them to the activity's fields, and unbind
 * nulls all three.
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
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class GrowUpRecordActivity_ViewBinding implements Unbinder {
  private GrowUpRecordActivity target;

  @UiThread
  public GrowUpRecordActivity_ViewBinding(GrowUpRecordActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowUpRecordActivity_ViewBinding(GrowUpRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all three views.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvGrowUp = Utils.findRequiredViewAsType(source, R.id.rvGrowUp, "field 'rvGrowUp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowUpRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails on the check above.
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.rvGrowUp = null;
  }
}
