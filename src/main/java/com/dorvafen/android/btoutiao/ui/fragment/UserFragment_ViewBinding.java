/*
 * Wires UserFragment's three view fields by id and clears them in unbind(), which may run only
 * once.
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
 * Binds three views of UserFragment.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    // The field is bound from R.id.smartRefresh, so the layout id and the field name differ.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment keeping references to views of a layout that is being
    // torn down.
    target.containerLayout = null;
    target.rvUser = null;
    target.smartRefreshLayout = null;
  }
}
