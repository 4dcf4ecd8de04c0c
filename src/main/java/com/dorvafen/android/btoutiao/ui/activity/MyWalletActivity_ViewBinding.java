/*
 * Binds MyWalletActivity's three @BindView fields to views found under a root view, and unbind
 * clears them again. The one-argument constructor searches the activity window's decor view, so
 * the layout must already be set when it runs. findRequiredViewAsType gets each field's
 * description for the error it raises when an id is missing or has the wrong type. unbind works
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.rvMyWallet = Utils.findRequiredViewAsType(source, R.id.rvMyWallet, "field 'rvMyWallet'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.viewNoCoin = Utils.findRequiredViewAsType(source, R.id.viewNoCoin, "field 'viewNoCoin'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyWallet = null;
    target.tvHint = null;
    target.viewNoCoin = null;
  }
}
