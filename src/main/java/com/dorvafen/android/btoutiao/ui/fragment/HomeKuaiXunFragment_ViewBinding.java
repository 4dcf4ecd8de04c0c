package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of HomeKuaiXunFragment and sends clicks on ivSearch to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class HomeKuaiXunFragment_ViewBinding implements Unbinder {
  private HomeKuaiXunFragment target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivSearchView;

  @UiThread
  public HomeKuaiXunFragment_ViewBinding(final HomeKuaiXunFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvKuaiXun = Utils.findRequiredViewAsType(source, R.id.rvKuaiXun, "field 'rvKuaiXun'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'click'");
    ivSearchView = view;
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
    HomeKuaiXunFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.containerLayout = null;
    target.smartRefresh = null;
    target.rvKuaiXun = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
