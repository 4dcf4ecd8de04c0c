/*
 * Binds five TextViews of KaoHeActivity by id from a source view and later clears them again. The
 * one-argument constructor binds against the window's decor view. unbind nulls the stored target
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class KaoHeActivity_ViewBinding implements Unbinder {
  private KaoHeActivity target;

  @UiThread
  public KaoHeActivity_ViewBinding(KaoHeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoHeActivity_ViewBinding(KaoHeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found is not a
    // TextView, and the quoted field name appears in that error message.
    target.tvUpMonth = Utils.findRequiredViewAsType(source, R.id.tvUpMonth, "field 'tvUpMonth'", TextView.class);
    target.tvSendNumber = Utils.findRequiredViewAsType(source, R.id.tvSendNumber, "field 'tvSendNumber'", TextView.class);
    target.tvJiaJing = Utils.findRequiredViewAsType(source, R.id.tvJiaJing, "field 'tvJiaJing'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvKaoHeShuoMing = Utils.findRequiredViewAsType(source, R.id.tvKaoHeShuoMing, "field 'tvKaoHeShuoMing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoHeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvUpMonth = null;
    target.tvSendNumber = null;
    target.tvJiaJing = null;
    target.tvSign = null;
    target.tvKaoHeShuoMing = null;
  }
}
