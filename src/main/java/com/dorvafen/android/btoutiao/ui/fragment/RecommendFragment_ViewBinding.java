/*
 * Wires RecommendFragment's five view fields and sends taps on three other views to its
 * click(View). Each of those three views is kept in a field so unbind() can remove its listener.
 * Construction binds everything at once; unbind() clears the fields and listeners and may run only
 * once.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of RecommendFragment and sends clicks on ivRightOne, tvMoreOne, tvMoreThree to
 * target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivRightOneView;
  private View tvMoreOneView;
  private View tvMoreThreeView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so all five views must
    // exist in the layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.rvBigType = Utils.findRequiredViewAsType(source, R.id.rvBigType, "field 'rvBigType'", RecyclerView.class);
    target.gvGoodCommunity = Utils.findRequiredViewAsType(source, R.id.gvGoodCommunity, "field 'gvGoodCommunity'", GridView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The description string is only used in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ivRightOne, "method 'click'");
    ivRightOneView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same click method receives all three taps, with the tapped view as its argument.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreOne, "method 'click'");
    tvMoreOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreThree, "method 'click'");
    tvMoreThreeView = view;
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
    RecommendFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above throws on any later call.
    this.target = null;

    target.banner = null;
    target.rvBigType = null;
    target.gvGoodCommunity = null;
    target.swipeRefresh = null;
    target.scrollView = null;

    // These fields are set in the constructor, so this line depends on the constructor having
    // finished; once the listener is removed, a late tap no longer calls into the fragment.
    ivRightOneView.setOnClickListener(null);
    ivRightOneView = null;
    tvMoreOneView.setOnClickListener(null);
    tvMoreOneView = null;
    tvMoreThreeView.setOnClickListener(null);
    tvMoreThreeView = null;
  }
}
