/*
 * Binds LaHeiFragment's container and list fields to the views with those ids in the given root,
 * and sets both back to null on unbind.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class LaHeiFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LaHeiFragment target;

  @UiThread
  public LaHeiFragment_ViewBinding(LaHeiFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong type fails here, with the field name
    // in the message.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.rvLaHei = Utils.findRequiredViewAsType(source, R.id.rvLaHei, "field 'rvLaHei'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaHeiFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.rvLaHei = null;
  }
}
