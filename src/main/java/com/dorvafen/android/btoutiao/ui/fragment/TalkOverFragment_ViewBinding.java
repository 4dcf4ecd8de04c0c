/*
 * Binds the fragment's fields to views found by id in the inflated layout, and routes both pinned
 * rows' clicks to the fragment's click(View) through debouncing listeners. unbind clears those
 * fields and listeners.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class TalkOverFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private TalkOverFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewTopOneView;

  private View viewTopTwoView;

  @UiThread
  public TalkOverFragment_ViewBinding(final TalkOverFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the string names the field in
    // the error message.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.viewTopOne, "field 'viewTopOne' and method 'click'");
    target.viewTopOne = Utils.castView(view, R.id.viewTopOne, "field 'viewTopOne'", LinearLayout.class);
    viewTopOneView = view;
    // The debouncing listener drops rapid repeat clicks before they reach click(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTopTieZiOne = Utils.findRequiredViewAsType(source, R.id.tvTopTieZiOne, "field 'tvTopTieZiOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewTopTwo, "field 'viewTopTwo' and method 'click'");
    target.viewTopTwo = Utils.castView(view, R.id.viewTopTwo, "field 'viewTopTwo'", LinearLayout.class);
    viewTopTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTopTieZiTwo = Utils.findRequiredViewAsType(source, R.id.tvTopTieZiTwo, "field 'tvTopTieZiTwo'", TextView.class);
    target.rvTieZiList = Utils.findRequiredViewAsType(source, R.id.rvTieZiList, "field 'rvTieZiList'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkOverFragment target = this.target;
    // A second unbind call fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.viewTopOne = null;
    target.tvTopTieZiOne = null;
    target.viewTopTwo = null;
    target.tvTopTieZiTwo = null;
    target.rvTieZiList = null;
    target.viewLine = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbind.
    viewTopOneView.setOnClickListener(null);
    viewTopOneView = null;
    viewTopTwoView.setOnClickListener(null);
    viewTopTwoView = null;
  }
}
