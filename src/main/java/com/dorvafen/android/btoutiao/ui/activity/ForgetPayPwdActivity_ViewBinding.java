/*
 * Connects ForgetPayPwdActivity's layout to its fields. The constructor assigns five views found
 * by id under a root to target and routes clicks on tvGetCode and btnSure, each with its view, to
 * target.click. unbind() reverses this by nulling target's fields and then removing both
 * listeners.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of ForgetPayPwdActivity and sends clicks on tvGetCode, btnSure to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class ForgetPayPwdActivity_ViewBinding implements Unbinder {
  private ForgetPayPwdActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvGetCodeView;
  private View btnSureView;

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw IllegalStateException, leaving
    // fields assigned earlier on target as they are.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // Found once as a View so the same object serves as the field after a cast and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target.click must branch on p0, since both tvGetCode and btnSure reach it through
        // identical listeners.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'click'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", AppCompatButton.class);
    btnSureView = view;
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
    ForgetPayPwdActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnSure = null;

    // Removing the listener releases its hold on target, so these views no longer keep the
    // activity reachable.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
