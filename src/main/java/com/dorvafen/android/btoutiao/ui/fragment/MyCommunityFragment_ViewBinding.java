/*
 * Wires MyCommunityFragment's nine view fields to views in its layout by id, and clears them again
 * in unbind(). Every field is looked up whichever mode the fragment later picks, so the layout
 * must contain all nine ids, even those that mode hides.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds nine views of MyCommunityFragment.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MyCommunityFragment_ViewBinding implements Unbinder {
  private MyCommunityFragment target;

  @UiThread
  public MyCommunityFragment_ViewBinding(MyCommunityFragment target, View source) {
    // Utils.findRequiredViewAsType throws if an id is missing or the view has another type, so a
    // broken layout fails here instead of at first use.
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.viewMyCmy = Utils.findRequiredViewAsType(source, R.id.viewMyCmy, "field 'viewMyCmy'", LinearLayout.class);
    target.tvBigBanZhu = Utils.findRequiredViewAsType(source, R.id.tvBigBanZhu, "field 'tvBigBanZhu'", TextView.class);
    target.rvBigBanZhu = Utils.findRequiredViewAsType(source, R.id.rvBigBanZhu, "field 'rvBigBanZhu'", RecyclerView.class);
    target.tvSmallBanZhu = Utils.findRequiredViewAsType(source, R.id.tvSmallBanZhu, "field 'tvSmallBanZhu'", TextView.class);
    target.rvSmallBanZhu = Utils.findRequiredViewAsType(source, R.id.rvSmallBanZhu, "field 'rvSmallBanZhu'", RecyclerView.class);
    target.tvCommonCmy = Utils.findRequiredViewAsType(source, R.id.tvCommonCmy, "field 'tvCommonCmy'", TextView.class);
    target.rvCommonCmy = Utils.findRequiredViewAsType(source, R.id.rvCommonCmy, "field 'rvCommonCmy'", RecyclerView.class);
    target.rvPersonalCmy = Utils.findRequiredViewAsType(source, R.id.rvPersonalCmy, "field 'rvPersonalCmy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment keeping references to views of a layout that is being
    // torn down.
    target.containerLayout = null;
    target.viewMyCmy = null;
    target.tvBigBanZhu = null;
    target.rvBigBanZhu = null;
    target.tvSmallBanZhu = null;
    target.rvSmallBanZhu = null;
    target.tvCommonCmy = null;
    target.rvCommonCmy = null;
    target.rvPersonalCmy = null;
  }
}
