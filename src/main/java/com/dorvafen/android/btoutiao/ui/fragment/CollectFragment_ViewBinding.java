/*
 * Fills CollectFragment's container layout, list and refresh layout from the root view and clears
 * them in unbind(). The binding keeps its target until unbind(), which must be called exactly
 * once, from the UI thread, before the fragment's views are discarded.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds three views of CollectFragment.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  @UiThread
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    // Each lookup takes the id from R and checks that the found view is a ContainerLayout,
    // RecyclerView or SmartRefreshLayout; a missing id or a different type throws instead of
    // leaving a null field.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rvCollect, "field 'rvCollect'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.rvCollect = null;
    target.smartRefresh = null;
  }
}
