package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds one view of BannerManageActivity and sends clicks on viewToolbarIconRight to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class BannerManageActivity_ViewBinding implements Unbinder {
  private BannerManageActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewToolbarIconRightView;

  @UiThread
  public BannerManageActivity_ViewBinding(BannerManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerManageActivity_ViewBinding(final BannerManageActivity target, View source) {
    this.target = target;

    View view;
    target.rvBannerList = Utils.findRequiredViewAsType(source, R.id.rvBannerList, "field 'rvBannerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewToolbarIconRight, "method 'click'");
    viewToolbarIconRightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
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
    BannerManageActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBannerList = null;

    viewToolbarIconRightView.setOnClickListener(null);
    viewToolbarIconRightView = null;
  }
}
