/*
 * Binds NavigationAvtivity's tab list, card list and refresh layout fields to views found under a
 * root view, and unbind sets them back to null. Without an explicit root the activity window's
 * decor view is searched, so the content view must already be set when the one-argument
 * constructor runs. Each lookup fails with the named field if its id is missing or is of another
 * type. unbind throws IllegalStateException when called after the bindings were already cleared.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

public class NavigationAvtivity_ViewBinding implements Unbinder {
  private NavigationAvtivity target;

  @UiThread
  public NavigationAvtivity_ViewBinding(NavigationAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationAvtivity_ViewBinding(NavigationAvtivity target, View source) {
    this.target = target;

    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecyclerView = null;
    target.recyclerview = null;
    target.smartRefresh = null;
  }
}
