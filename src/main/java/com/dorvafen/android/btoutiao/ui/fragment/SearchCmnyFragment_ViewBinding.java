/*
 * Fills the three view fields of a SearchCmnyFragment from the given root view by id, and unbind
 * sets them back to null.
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

public class SearchCmnyFragment_ViewBinding implements Unbinder {
  private SearchCmnyFragment target;

  @UiThread
  public SearchCmnyFragment_ViewBinding(SearchCmnyFragment target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rvCommunity, "field 'rvCommunity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCmnyFragment target = this.target;
    // unbind works once: it clears target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.rvCommunity = null;
  }
}
