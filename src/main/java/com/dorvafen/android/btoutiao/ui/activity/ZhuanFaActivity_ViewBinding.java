/*
 * Connects taps on viewChooseCmy to ZhuanFaActivity.click through a debounced listener, which
 * ignores rapid repeated taps. The view is kept in view2131297177 so unbind can detach the
 * listener later.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class ZhuanFaActivity_ViewBinding implements Unbinder {
  private ZhuanFaActivity target;

  private View view2131297177;

  @UiThread
  public ZhuanFaActivity_ViewBinding(ZhuanFaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanFaActivity_ViewBinding(final ZhuanFaActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view; the message names the click method.
    view = Utils.findRequiredView(source, R.id.viewChooseCmy, "method 'click'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its hold on the activity.
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
