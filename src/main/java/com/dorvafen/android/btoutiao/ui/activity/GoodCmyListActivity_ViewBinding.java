/*
 * Butter Knife view binding for GoodCmyListActivity: it looks up rvCommunity in the activity's
 * view tree and assigns it, and unbind clears it.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class GoodCmyListActivity_ViewBinding implements Unbinder {
  private GoodCmyListActivity target;

  @UiThread
  public GoodCmyListActivity_ViewBinding(GoodCmyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodCmyListActivity_ViewBinding(GoodCmyListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted field name appears
    // in that error.
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rvCommunity, "field 'rvCommunity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodCmyListActivity target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunity = null;
  }
}
