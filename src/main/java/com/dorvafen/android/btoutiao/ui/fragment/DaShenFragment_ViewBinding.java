package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds two views of DaShenFragment.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class DaShenFragment_ViewBinding implements Unbinder {
  private DaShenFragment target;

  @UiThread
  public DaShenFragment_ViewBinding(DaShenFragment target, View source) {
    this.target = target;

    target.rvBanZhu = Utils.findRequiredViewAsType(source, R.id.rvBanZhu, "field 'rvBanZhu'", RecyclerView.class);
    target.rvDaRen = Utils.findRequiredViewAsType(source, R.id.rvDaRen, "field 'rvDaRen'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaShenFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanZhu = null;
    target.rvDaRen = null;
  }
}
