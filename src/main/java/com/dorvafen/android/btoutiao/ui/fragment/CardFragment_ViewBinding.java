/*
 * Looks up CardFragment's list, refresh layout and container layout in the inflated root view and
 * stores them in the fragment's fields, then clears them in unbind(). The constructor runs on the
 * UI thread once the layout exists, and unbind() is called once when those views go away.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds three views of CardFragment.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the layout has no view with this id or
    // the view has another type, so a renamed id fails at bind time instead of leaving a null
    // field.
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rvCard, "field 'rvCard'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCard = null;
    target.smartRefresh = null;
    target.containerLayout = null;
  }
}
