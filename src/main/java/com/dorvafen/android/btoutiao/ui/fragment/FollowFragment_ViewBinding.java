/*
 * Binds FollowFragment's five view fields by id and routes clicks on tvSure and tvChangeAnother to
 * the fragment's click method through debouncing listeners. The two clickable views are kept so
 * unbind can remove their listeners. unbind nulls the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  private View tvSureView;
  private View tvChangeAnotherView;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.viewRecommend = Utils.findRequiredViewAsType(source, R.id.viewRecommend, "field 'viewRecommend'", ConstraintLayout.class);
    target.rvRecFollow = Utils.findRequiredViewAsType(source, R.id.rvRecFollow, "field 'rvRecFollow'", RecyclerView.class);
    target.rvCmyList = Utils.findRequiredViewAsType(source, R.id.rvCmyList, "field 'rvCmyList'", RecyclerView.class);
    View view;
    // tvSure is looked up once and used both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // FollowFragment.click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvChangeAnother has no field on the fragment. It is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tvChangeAnother, "method 'click'");
    tvChangeAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.viewRecommend = null;
    target.rvRecFollow = null;
    target.rvCmyList = null;
    target.tvSure = null;

    // Listeners are removed from the stored views so they no longer call back into the released
    // fragment.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvChangeAnotherView.setOnClickListener(null);
    tvChangeAnotherView = null;
  }
}
