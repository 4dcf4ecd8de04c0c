/*
 * ButterKnife view binding for MyTieZiFragment. The constructor looks up the container layout, the
 * refresh layout and the RecyclerView in the source view and assigns them to the fragment's
 * fields. unbind clears those fields.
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

public class MyTieZiFragment_ViewBinding implements Unbinder {
  private MyTieZiFragment target;

  @UiThread
  public MyTieZiFragment_ViewBinding(MyTieZiFragment target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvTieZi = Utils.findRequiredViewAsType(source, R.id.rvTieZi, "field 'rvTieZi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTieZiFragment target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.rvTieZi = null;
  }
}
