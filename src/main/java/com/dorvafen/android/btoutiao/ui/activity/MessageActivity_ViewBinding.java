/*
 * Binds MessageActivity's tab strip, pager and two plain views from a source view tree onto the
 * activity, and clears them in unbind(). The fields hold their views only between construction and
 * unbind().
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
 * Binds four views of MessageActivity.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // viewMyMsg and viewSystemMsg are bound as plain Views, so findRequiredView's presence check
    // is the only validation.
    target.viewMyMsg = Utils.findRequiredView(source, R.id.viewMyMsg, "field 'viewMyMsg'");
    target.viewSystemMsg = Utils.findRequiredView(source, R.id.viewSystemMsg, "field 'viewSystemMsg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so a repeat call is caught by the check above.
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.viewMyMsg = null;
    target.viewSystemMsg = null;
  }
}
