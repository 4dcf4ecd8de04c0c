/*
 * Binds RegisterActivity's sign-up form from a source view tree. Text fields, the protocol
 * checkbox and the action views are stored on the activity with type checks, and five views send
 * clicks to its single click method. unbind() resets every activity field and detaches the
 * listeners it set. The views that only receive clicks, tvProtocol and viewCountryCode, are kept
 * in this object and not on the activity.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds nine views of RegisterActivity and sends clicks on tvGetCode, btnRegister, tvProtocol,
 * viewCountryCode, cbProtocol to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction to unbind(); the check in unbind() depends on it.
   */
  private RegisterActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvGetCodeView;
  private View btnRegisterView;
  private View cbProtocolView;
  private View tvProtocolView;
  private View viewCountryCodeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // The etAgainPwd field takes the view with id etSurePwd; a missing view is reported under the
    // field name etAgainPwd.
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.etSurePwd, "field 'etAgainPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view, so click must branch on it to separate the five
        // sources.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'click'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", AppCompatButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.etRecommend, "field 'etRecommend'", EditText.class);
    // cbProtocol gets a click listener rather than a checked-change listener, so click runs on
    // each tap of the checkbox.
    view = Utils.findRequiredView(source, R.id.cbProtocol, "field 'cbProtocol' and method 'click'");
    target.cbProtocol = Utils.castView(view, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    cbProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvProtocol and viewCountryCode are click-only: they are looked up without a cast and never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'click'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCountryCode, "method 'click'");
    viewCountryCodeView = view;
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
    // Read into a local so the field can be cleared before the activity's fields are reset.
    RegisterActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.etPwd = null;
    target.etAgainPwd = null;
    target.tvGetCode = null;
    target.btnRegister = null;
    target.tvCountryCode = null;
    target.etRecommend = null;
    target.cbProtocol = null;

    // Detaching the listeners drops the views' references to the anonymous listeners and, through
    // them, to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    cbProtocolView.setOnClickListener(null);
    cbProtocolView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    viewCountryCodeView.setOnClickListener(null);
    viewCountryCodeView = null;
  }
}
