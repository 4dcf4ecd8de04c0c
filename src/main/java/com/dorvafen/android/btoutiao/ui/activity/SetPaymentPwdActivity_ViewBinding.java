/*
 * Connects SetPaymentPwdActivity's four @BindView fields to views in a given root and routes taps
 * on tvForgetPwd to target.click through a DebouncingOnClickListener. unbind undoes both and may
 * run only once.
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
import com.dorvafen.android.btoutiao.ui.widget.IdentifyingCodeView;

public class SetPaymentPwdActivity_ViewBinding implements Unbinder {
  private SetPaymentPwdActivity target;

  /**
   * Keeps the tvForgetPwd view so unbind can remove its listener.
   */
  private View view2131296921;

  @UiThread
  public SetPaymentPwdActivity_ViewBinding(SetPaymentPwdActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaymentPwdActivity_ViewBinding(final SetPaymentPwdActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent from the layout or the view is of the
    // wrong type.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", IdentifyingCodeView.class);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tvInputNumber, "field 'tvInputNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'click'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    view2131296921 = view;
    // DebouncingOnClickListener ignores a second tap arriving in quick succession, so the
    // forgot-password screen is not started twice.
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
    SetPaymentPwdActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.codeView = null;
    target.tvInputNumber = null;
    target.tvForgetPwd = null;

    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}
