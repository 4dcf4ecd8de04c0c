/*
 * Binds CommunityListActivity's rvCommunity field to the view with id rvCommunity and clears the
 * field again on unbind. The view is found from the activity's decor view unless another root view
 * is passed.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class CommunityListActivity_ViewBinding implements Unbinder {
  private CommunityListActivity target;

  @UiThread
  public CommunityListActivity_ViewBinding(CommunityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityListActivity_ViewBinding(CommunityListActivity target, View source) {
    this.target = target;

    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rvCommunity, "field 'rvCommunity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunity = null;
  }
}
