/*
 * Assigns InvestmentActivity's recyclerView field from the layout and clears it on unbind(); no
 * listeners are set, so unbind() only nulls references.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds one view of InvestmentActivity.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class InvestmentActivity_ViewBinding implements Unbinder {
  private InvestmentActivity target;

  @UiThread
  public InvestmentActivity_ViewBinding(InvestmentActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestmentActivity_ViewBinding(InvestmentActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing under source or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
