/*
 * Sets CoinMarketFragment's RecyclerView and refresh layout fields from the inflated root view and
 * nulls them in unbind(), so the fragment holds no views after its view is destroyed; each binding
 * may be unbound only once.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds two views of CoinMarketFragment.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CoinMarketFragment_ViewBinding implements Unbinder {
  private CoinMarketFragment target;

  @UiThread
  public CoinMarketFragment_ViewBinding(CoinMarketFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinMarketFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() hit the null check above.
    this.target = null;

    // From here on the fragment's view fields are null, so code that runs after unbind must not
    // touch them.
    target.recyclerview = null;
    target.smartRefresh = null;
  }
}
