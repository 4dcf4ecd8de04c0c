package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of MarketAllFragment and sends clicks on viewShiZhiBang, viewPrice,
 * viewZhangDie to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MarketAllFragment_ViewBinding implements Unbinder {
  private MarketAllFragment target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewShiZhiBangView;
  private View viewPriceView;
  private View viewZhangDieView;

  @UiThread
  public MarketAllFragment_ViewBinding(final MarketAllFragment target, View source) {
    this.target = target;

    View view;
    target.rvMarketAll = Utils.findRequiredViewAsType(source, R.id.rvMarketAll, "field 'rvMarketAll'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvShizhiBang = Utils.findRequiredViewAsType(source, R.id.tvShizhiBang, "field 'tvShizhiBang'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvZhangDie = Utils.findRequiredViewAsType(source, R.id.tvZhangDie, "field 'tvZhangDie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewShiZhiBang, "method 'click'");
    viewShiZhiBangView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPrice, "method 'click'");
    viewPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewZhangDie, "method 'click'");
    viewZhangDieView = view;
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
    MarketAllFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMarketAll = null;
    target.smartRefresh = null;
    target.tvShizhiBang = null;
    target.tvPrice = null;
    target.tvZhangDie = null;

    viewShiZhiBangView.setOnClickListener(null);
    viewShiZhiBangView = null;
    viewPriceView.setOnClickListener(null);
    viewPriceView = null;
    viewZhangDieView.setOnClickListener(null);
    viewZhangDieView = null;
  }
}
