/*
 * Binds KuaiXunFragment's container, refresh layout and list fields to the views with those ids in
 * the given root, and sets them back to null on unbind.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class KuaiXunFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private KuaiXunFragment target;

  @UiThread
  public KuaiXunFragment_ViewBinding(KuaiXunFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type fails here, with the field name in
    // the message.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvKuaiXun = Utils.findRequiredViewAsType(source, R.id.rvKuaiXun, "field 'rvKuaiXun'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KuaiXunFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.rvKuaiXun = null;
  }
}
