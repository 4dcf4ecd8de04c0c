/*
 * Fills the TabLayout and ViewPager fields of ChengYuanManageActivity from the given view tree and
 * nulls them in unbind(); there are no click handlers to remove.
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
 * Binds two views of ChengYuanManageActivity.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class ChengYuanManageActivity_ViewBinding implements Unbinder {
  private ChengYuanManageActivity target;

  @UiThread
  public ChengYuanManageActivity_ViewBinding(ChengYuanManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChengYuanManageActivity_ViewBinding(ChengYuanManageActivity target, View source) {
    // This field stays non-null until unbind() clears it, and that null is what marks the binding
    // as finished.
    this.target = target;

    // Both lookups throw IllegalStateException if the layout lacks the id or holds another view
    // type there.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengYuanManageActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind() the activity must not touch tab or viewpager, since both are null.
    target.tab = null;
    target.viewpager = null;
  }
}
