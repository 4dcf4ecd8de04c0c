/*
 * Binds MyTieZiActivity's tab layout and pager from a source view tree into the activity, and
 * clears both in unbind().
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds two views of MyTieZiActivity.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MyTieZiActivity_ViewBinding implements Unbinder {
  private MyTieZiActivity target;

  @UiThread
  public MyTieZiActivity_ViewBinding(MyTieZiActivity target) {
    // Reads the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTieZiActivity_ViewBinding(MyTieZiActivity target, View source) {
    this.target = target;

    // The tabLayout field is filled from the view with id tab; the id and the field name are
    // independent, and an error message would use the field name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTieZiActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
