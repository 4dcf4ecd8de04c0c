/*
 * Connects the login form's views to LoginActivity. The constructor finds each required view in a
 * source tree, stores the typed ones in the activity and routes seven clickable views to the
 * single click method; unbind() reverses this. Three clickable views (tvPwdCodeLogin, btnLogin,
 * tvGetCode) are also activity fields. The other four are kept only here, for listener cleanup.
 * Any missing id or wrong view type throws during construction.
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
 * Binds seven views of LoginActivity and sends clicks on ivLogin, tvPwdCodeLogin, tvForgetPwd,
 * tvGetCode, tvRegister, viewCountryCode, btnLogin to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind() and null afterwards, which is what makes a second
   * unbind() fail.
   */
  private LoginActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvPwdCodeLoginView;
  private View btnLoginView;
  private View tvGetCodeView;
  private View ivLoginView;
  private View tvForgetPwdView;
  private View tvRegisterView;
  private View viewCountryCodeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so setContentView must have run first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    // viewLine is bound as a plain View, so findRequiredView alone is enough and no type check
    // runs.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.etPwdOrCode = Utils.findRequiredViewAsType(source, R.id.etPwdOrCode, "field 'etPwdOrCode'", EditText.class);
    // The description string feeds the exception message if the id is missing; it names both the
    // field and the click method tied to this view.
    view = Utils.findRequiredView(source, R.id.tvPwdCodeLogin, "field 'tvPwdCodeLogin' and method 'click'");
    target.tvPwdCodeLogin = Utils.castView(view, R.id.tvPwdCodeLogin, "field 'tvPwdCodeLogin'", TextView.class);
    tvPwdCodeLoginView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click gets the tapped view, so it has to branch on that view to tell the seven sources
        // apart.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivLogin is wired for clicks only; the activity has no field for it, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.ivLogin, "method 'click'");
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'click'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'click'");
    tvRegisterView = view;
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
    // Read into a local before the field is cleared so the activity's fields can still be reset
    // below.
    LoginActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so a repeated call stops at the check above rather than
    // hitting fields that are already null.
    this.target = null;

    target.etAccount = null;
    target.tvCountryCode = null;
    target.viewLine = null;
    target.etPwdOrCode = null;
    target.tvPwdCodeLogin = null;
    target.btnLogin = null;
    target.tvGetCode = null;

    // Listeners are removed so the views stop holding the anonymous listeners and, through them,
    // the activity; then this object's own references are dropped.
    tvPwdCodeLoginView.setOnClickListener(null);
    tvPwdCodeLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    viewCountryCodeView.setOnClickListener(null);
    viewCountryCodeView = null;
  }
}
