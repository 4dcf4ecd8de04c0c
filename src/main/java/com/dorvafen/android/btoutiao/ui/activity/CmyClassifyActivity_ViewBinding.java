/*
 * Connects CmyClassifyActivity's rvClassify field to the RecyclerView with id rvClassify and
 * disconnects it on unbind. Without an explicit source view, the window's decor view is searched.
 * A missing or differently typed view makes construction fail, and unbinding twice throws
 * IllegalStateException.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class CmyClassifyActivity_ViewBinding implements Unbinder {
  private CmyClassifyActivity target;

  @UiThread
  public CmyClassifyActivity_ViewBinding(CmyClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CmyClassifyActivity_ViewBinding(CmyClassifyActivity target, View source) {
    this.target = target;

    // The description string appears only in the failure message.
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rvClassify, "field 'rvClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmyClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;
  }
}
