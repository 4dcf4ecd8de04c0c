/*
 * Butter Knife binding for DaKaLaoSiJiActivity. The constructor looks up the refresh layout and
 * the list by id and assigns them to the activity's fields, and unbind clears those fields again.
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

public class DaKaLaoSiJiActivity_ViewBinding implements Unbinder {
  private DaKaLaoSiJiActivity target;

  @UiThread
  public DaKaLaoSiJiActivity_ViewBinding(DaKaLaoSiJiActivity target) {
    // Uses the window's decor view as the search root for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaKaLaoSiJiActivity_ViewBinding(DaKaLaoSiJiActivity target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvDaKa = Utils.findRequiredViewAsType(source, R.id.rvDaKa, "field 'rvDaKa'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaKaLaoSiJiActivity target = this.target;
    // A second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rvDaKa = null;
  }
}
