/*
 * Binds DayTaskActivity's two views into its fields and clears them again. The constructor must
 * run before those fields are used, and unbind may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class DayTaskActivity_ViewBinding implements Unbinder {
  private DayTaskActivity target;

  @UiThread
  public DayTaskActivity_ViewBinding(DayTaskActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayTaskActivity_ViewBinding(DayTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the given type.
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rvTask, "field 'rvTask'", RecyclerView.class);
    target.tvShuoMing = Utils.findRequiredViewAsType(source, R.id.tvShuoMing, "field 'tvShuoMing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.tvShuoMing = null;
  }
}
