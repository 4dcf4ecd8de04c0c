/*
 * Binds FengJinFragment's two view fields by id from the inflated layout, and unbind sets them
 * back to null. Because unbind also clears target, a second unbind throws IllegalStateException
 * instead of running twice.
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

public class FengJinFragment_ViewBinding implements Unbinder {
  private FengJinFragment target;

  @UiThread
  public FengJinFragment_ViewBinding(FengJinFragment target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.rvFengJin = Utils.findRequiredViewAsType(source, R.id.rvFengJin, "field 'rvFengJin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FengJinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.rvFengJin = null;
  }
}
