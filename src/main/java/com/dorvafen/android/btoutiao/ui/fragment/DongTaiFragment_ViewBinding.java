/*
 * Binds the containerLayout, smartRefresh and rvDongTai views of a DongTaiFragment to its fields,
 * looking each one up by id in the given view tree and casting it to the field's type. unbind
 * clears the stored target and then the fields, so the fragment stops holding the views; calling
 * unbind twice throws.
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

public class DongTaiFragment_ViewBinding implements Unbinder {
  private DongTaiFragment target;

  @UiThread
  public DongTaiFragment_ViewBinding(DongTaiFragment target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvDongTai = Utils.findRequiredViewAsType(source, R.id.rvDongTai, "field 'rvDongTai'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DongTaiFragment target = this.target;
    // The target is cleared next, so a repeated unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.rvDongTai = null;
  }
}
