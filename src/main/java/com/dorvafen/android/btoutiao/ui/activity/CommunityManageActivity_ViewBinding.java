/*
 * Binds CommunityManageActivity's rvCommunity field to the view with id rvCommunity, found from
 * the decor view unless another root view is given. unbind sets the field back to null.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class CommunityManageActivity_ViewBinding implements Unbinder {
  private CommunityManageActivity target;

  @UiThread
  public CommunityManageActivity_ViewBinding(CommunityManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityManageActivity_ViewBinding(CommunityManageActivity target, View source) {
    this.target = target;

    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rvCommunity, "field 'rvCommunity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityManageActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunity = null;
  }
}
