/*
 * Binds the containerLayout, smartRefresh and rvDelete views of a DeleteTieZiJiLuFragment to its
 * fields, looking each one up by id in the given view tree and casting it to the field's type.
 * unbind clears the stored target first and then the three fields, so the fragment stops holding
 * the views; a second unbind call throws.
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

public class DeleteTieZiJiLuFragment_ViewBinding implements Unbinder {
  private DeleteTieZiJiLuFragment target;

  @UiThread
  public DeleteTieZiJiLuFragment_ViewBinding(DeleteTieZiJiLuFragment target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvDelete = Utils.findRequiredViewAsType(source, R.id.rvDelete, "field 'rvDelete'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteTieZiJiLuFragment target = this.target;
    // The target is cleared below, so any later call lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.rvDelete = null;
  }
}
