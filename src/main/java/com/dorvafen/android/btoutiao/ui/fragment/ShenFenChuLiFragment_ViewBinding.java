/*
 * Fills the list and container fields of a ShenFenChuLiFragment from the given root view by id;
 * unbind sets both back to null.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class ShenFenChuLiFragment_ViewBinding implements Unbinder {
  private ShenFenChuLiFragment target;

  @UiThread
  public ShenFenChuLiFragment_ViewBinding(ShenFenChuLiFragment target, View source) {
    this.target = target;

    target.rvShenFen = Utils.findRequiredViewAsType(source, R.id.rvShenFen, "field 'rvShenFen'", RecyclerView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenFenChuLiFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShenFen = null;
    target.containerLayout = null;
  }
}
