/*
 * Connects FengJinActivity's layout to its fields. Five views are looked up by id under a root and
 * assigned to target. Two further views that target does not hold get listeners forwarding each
 * click to target.click. unbind() nulls target's five fields, then detaches and forgets the two
 * listened views.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of FengJinActivity and sends clicks on viewChooseDay, tvToolbarRight to
 * target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class FengJinActivity_ViewBinding implements Unbinder {
  private FengJinActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewChooseDayView;
  private View tvToolbarRightView;

  @UiThread
  public FengJinActivity_ViewBinding(FengJinActivity target) {
    // Uses the window's decor view as root, which works only once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FengJinActivity_ViewBinding(final FengJinActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted description, if the id is absent
    // under source or the view has another type.
    target.rvFengJin = Utils.findRequiredViewAsType(source, R.id.rvFengJin, "field 'rvFengJin'", RecyclerView.class);
    target.viewCase = Utils.findRequiredViewAsType(source, R.id.viewCase, "field 'viewCase'", LinearLayout.class);
    target.etCase = Utils.findRequiredViewAsType(source, R.id.etCase, "field 'etCase'", EditText.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    // Bound only for its click; the reference is held here, not on target, so unbind() can reach
    // it.
    view = Utils.findRequiredView(source, R.id.viewChooseDay, "method 'click'");
    viewChooseDayView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners share target.click, which receives the clicked view and must branch on
        // it; a tap on tvToolbarRight calls click(tvToolbarRight).
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToolbarRight, "method 'click'");
    tvToolbarRightView = view;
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
    FengJinActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFengJin = null;
    target.viewCase = null;
    target.etCase = null;
    target.tvDay = null;
    target.tvLimit = null;

    // Detaching drops the listener that captured target, so these views no longer reference the
    // activity.
    viewChooseDayView.setOnClickListener(null);
    viewChooseDayView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
