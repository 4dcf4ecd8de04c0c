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
 * Binds three views of BanWuShenQingActivity and sends clicks on viewBanWuDaRenName, btnSave to
 * target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class BanWuShenQingActivity_ViewBinding implements Unbinder {
  private BanWuShenQingActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View btnSaveView;
  private View viewBanWuDaRenNameView;

  @UiThread
  public BanWuShenQingActivity_ViewBinding(BanWuShenQingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanWuShenQingActivity_ViewBinding(final BanWuShenQingActivity target, View source) {
    this.target = target;

    View view;
    target.tvMedalName = Utils.findRequiredViewAsType(source, R.id.tvMedalName, "field 'tvMedalName'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'click'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBanWuDaRenName, "method 'click'");
    viewBanWuDaRenNameView = view;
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
    BanWuShenQingActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedalName = null;
    target.etReason = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    viewBanWuDaRenNameView.setOnClickListener(null);
    viewBanWuDaRenNameView = null;
  }
}
