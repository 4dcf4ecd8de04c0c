/*
 * Binds KaShuoFragment's three annotated view fields to views found by id in the given root view,
 * and nulls them again on unbind.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

public class KaShuoFragment_ViewBinding implements Unbinder {
  private KaShuoFragment target;

  @UiThread
  public KaShuoFragment_ViewBinding(KaShuoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the field
    // description goes into that error message.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvKaShuo = Utils.findRequiredViewAsType(source, R.id.tvKaShuo, "field 'tvKaShuo'", TextView.class);
    target.rvKaShuo = Utils.findRequiredViewAsType(source, R.id.rvKaShuo, "field 'rvKaShuo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaShuoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.tvKaShuo = null;
    target.rvKaShuo = null;
  }
}
