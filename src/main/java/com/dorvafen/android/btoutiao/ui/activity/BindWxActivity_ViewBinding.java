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
 * Binds four views of BindWxActivity and sends clicks on btnBind, tvGetCode to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class BindWxActivity_ViewBinding implements Unbinder {
  private BindWxActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvGetCodeView;
  private View btnBindView;

  @UiThread
  public BindWxActivity_ViewBinding(BindWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
    this.target = target;

    View view;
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
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBind, "field 'btnBind' and method 'click'");
    target.btnBind = Utils.castView(view, R.id.btnBind, "field 'btnBind'", AppCompatButton.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWxActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.tvAccount = null;
    target.btnBind = null;
    target.etCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
