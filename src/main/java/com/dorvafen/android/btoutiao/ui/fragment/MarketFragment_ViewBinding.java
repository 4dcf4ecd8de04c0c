package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds three views of MarketFragment and sends clicks on tvOptional, tvAll to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvOptionalView;
  private View tvAllView;

  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvOptional, "field 'tvOptional' and method 'click'");
    target.tvOptional = Utils.castView(view, R.id.tvOptional, "field 'tvOptional'", TextView.class);
    tvOptionalView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'click'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOptional = null;
    target.tvAll = null;
    target.content = null;

    tvOptionalView.setOnClickListener(null);
    tvOptionalView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
