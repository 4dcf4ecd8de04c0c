/*
 * Connects SettingActivity's layout to the activity. Two status TextViews are stored in the
 * activity's fields. Six rows or buttons have no field; they are looked up only to attach a
 * listener that forwards taps to the single click method. Each of those six views is held only by
 * this object, because unbind() needs it to remove the listener. unbind() clears the two fields,
 * then detaches all six listeners, and can run once per instance.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds two views of SettingActivity and sends clicks on viewWx, viewPaymentPwd, viewFeedbackMsg,
 * viewSetPwd, viewAboutUs, btnLoginOut to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value means the bindings are already
   * cleared.
   */
  private SettingActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewWxView;
  private View viewPaymentPwdView;
  private View viewFeedbackMsgView;
  private View viewSetPwdView;
  private View viewAboutUsView;
  private View btnLoginOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root. Call this only after the content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvIsBind = Utils.findRequiredViewAsType(source, R.id.tvIsBind, "field 'tvIsBind'", TextView.class);
    target.tvPayPwd = Utils.findRequiredViewAsType(source, R.id.tvPayPwd, "field 'tvPayPwd'", TextView.class);
    // No activity field receives this view, so the description names only the method. If the id is
    // absent, the thrown message says which handler needed it.
    view = Utils.findRequiredView(source, R.id.viewWx, "method 'click'");
    viewWxView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the tapped view, so click must tell the rows
        // apart from that argument.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPaymentPwd, "method 'click'");
    viewPaymentPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFeedbackMsg, "method 'click'");
    viewFeedbackMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSetPwd, "method 'click'");
    viewSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAboutUs, "method 'click'");
    viewAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginOut, "method 'click'");
    btnLoginOutView = view;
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
    SettingActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIsBind = null;
    target.tvPayPwd = null;

    // viewWxView is the binding's only reference to this row, since the activity has no field for
    // it. Detaching the listener also removes its captured reference to the activity.
    viewWxView.setOnClickListener(null);
    viewWxView = null;
    viewPaymentPwdView.setOnClickListener(null);
    viewPaymentPwdView = null;
    viewFeedbackMsgView.setOnClickListener(null);
    viewFeedbackMsgView = null;
    viewSetPwdView.setOnClickListener(null);
    viewSetPwdView = null;
    viewAboutUsView.setOnClickListener(null);
    viewAboutUsView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
  }
}
