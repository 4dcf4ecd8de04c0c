package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds four views of CollectionCoinFragment and sends clicks on viewGoLogin to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CollectionCoinFragment_ViewBinding implements Unbinder {
  private CollectionCoinFragment target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewGoLoginView;

  @UiThread
  public CollectionCoinFragment_ViewBinding(final CollectionCoinFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.viewGoLogin, "field 'viewGoLogin' and method 'click'");
    target.viewGoLogin = Utils.castView(view, R.id.viewGoLogin, "field 'viewGoLogin'", LinearLayout.class);
    viewGoLoginView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionCoinFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.containerLayout = null;
    target.viewGoLogin = null;
    target.smartRefresh = null;

    viewGoLoginView.setOnClickListener(null);
    viewGoLoginView = null;
  }
}
