/*
 * Connects ForgetPwdActivity's layout to its fields. Seven views found by id under a root are
 * assigned to target. Three views, tvGetCode, btnSubmit and viewCountryCode, get listeners passing
 * each click with its view to target.click. unbind() nulls target's fields, then clears each
 * listener and each reference kept here.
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
 * Binds seven views of ForgetPwdActivity and sends clicks on tvGetCode, btnSubmit, viewCountryCode
 * to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvGetCodeView;
  private View btnSubmitView;
  private View viewCountryCodeView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The root is the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description when etAccount is absent or not an
    // EditText; assignments already made are not undone.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.etSurePwd, "field 'etSurePwd'", EditText.class);
    // One lookup serves two uses: the cast result goes to target.tvGetCode and the raw view gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvCountryCode is only a field; its clicks come from the separate viewCountryCode, which
    // target never holds.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Kept only here, because nothing on target references viewCountryCode, yet unbind() still has
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.viewCountryCode, "method 'click'");
    viewCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three listeners share this handler, so click has to tell tvGetCode, btnSubmit and
        // viewCountryCode apart by p0.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.etPwd = null;
    target.etSurePwd = null;
    target.tvGetCode = null;
    target.tvCountryCode = null;
    target.btnSubmit = null;

    // Clearing the listener drops the captured target reference held by the view.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    viewCountryCodeView.setOnClickListener(null);
    viewCountryCodeView = null;
  }
}
