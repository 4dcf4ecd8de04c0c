package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds three views of SearchTieZiActivity and sends clicks on viewBack, tvSearch to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SearchTieZiActivity_ViewBinding implements Unbinder {
  private SearchTieZiActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewBackView;
  private View tvSearchView;

  @UiThread
  public SearchTieZiActivity_ViewBinding(SearchTieZiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTieZiActivity_ViewBinding(final SearchTieZiActivity target, View source) {
    this.target = target;

    View view;
    target.rvTieZi = Utils.findRequiredViewAsType(source, R.id.rvTieZi, "field 'rvTieZi'", RecyclerView.class);
    target.etTieZiName = Utils.findRequiredViewAsType(source, R.id.etTieZiName, "field 'etTieZiName'", EditText.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'click'");
    viewBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'click'");
    tvSearchView = view;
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
    SearchTieZiActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTieZi = null;
    target.etTieZiName = null;
    target.smartRefresh = null;

    viewBackView.setOnClickListener(null);
    viewBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
