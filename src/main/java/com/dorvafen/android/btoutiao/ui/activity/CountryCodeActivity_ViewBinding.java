/*
 * Binds CountryCodeActivity's list, side bar tip and side bar views from a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup fails with the quoted field name if the view is missing or has another type.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.dorvafen.android.btoutiao.R;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target, View source) {
    this.target = target;

    target.rvCountryCode = Utils.findRequiredViewAsType(source, R.id.rvCountryCode, "field 'rvCountryCode'", RecyclerView.class);
    target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
    target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call; setting the fields to
    // null drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCountryCode = null;
    target.quickSideBarTipsView = null;
    target.quickSideBarView = null;
  }
}
