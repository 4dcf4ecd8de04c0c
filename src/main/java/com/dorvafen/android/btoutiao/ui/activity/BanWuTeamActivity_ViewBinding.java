/*
 * Connects BanWuTeamActivity's rvBanWu field to the RecyclerView with id rvBanWu, looked up in the
 * activity's decor view or in a given root, and clears the field on unbind. A second unbind throws
 * IllegalStateException because the first call nulls target.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class BanWuTeamActivity_ViewBinding implements Unbinder {
  private BanWuTeamActivity target;

  @UiThread
  public BanWuTeamActivity_ViewBinding(BanWuTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanWuTeamActivity_ViewBinding(BanWuTeamActivity target, View source) {
    this.target = target;

    target.rvBanWu = Utils.findRequiredViewAsType(source, R.id.rvBanWu, "field 'rvBanWu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanWuTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanWu = null;
  }
}
