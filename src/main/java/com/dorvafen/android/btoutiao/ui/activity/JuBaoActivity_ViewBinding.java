/*
 * Connects JuBaoActivity's layout to its fields. Six views, including two checkboxes and a
 * RecyclerView, are found by id under a root and stored on target. viewUser, viewTieZi and
 * tvToolbarRight get listeners that pass each click, with its view, to target.click. unbind()
 * nulls the six fields, then detaches the three listeners.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds six views of JuBaoActivity and sends clicks on viewUser, viewTieZi, tvToolbarRight to
 * target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class JuBaoActivity_ViewBinding implements Unbinder {
  private JuBaoActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewUserView;
  private View viewTieZiView;
  private View tvToolbarRightView;

  @UiThread
  public JuBaoActivity_ViewBinding(JuBaoActivity target) {
    // Uses the window's decor view as root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuBaoActivity_ViewBinding(final JuBaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description if cbUser is absent or not a
    // CheckBox; fields set before a failure remain on target.
    target.cbUser = Utils.findRequiredViewAsType(source, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    target.cbTieZi = Utils.findRequiredViewAsType(source, R.id.cbTieZi, "field 'cbTieZi'", CheckBox.class);
    target.rvCase = Utils.findRequiredViewAsType(source, R.id.rvCase, "field 'rvCase'", RecyclerView.class);
    target.etCase = Utils.findRequiredViewAsType(source, R.id.etCase, "field 'etCase'", EditText.class);
    target.viewCase = Utils.findRequiredViewAsType(source, R.id.viewCase, "field 'viewCase'", LinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    // viewUser, viewTieZi and tvToolbarRight are not fields of target; the references kept here
    // are what unbind() uses to detach them.
    view = Utils.findRequiredView(source, R.id.viewUser, "method 'click'");
    viewUserView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shared by all three listeners, so click distinguishes the source by p0; a tap on
        // viewTieZi calls click(viewTieZi).
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTieZi, "method 'click'");
    viewTieZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Local copy, since this.target is nulled before the fields are cleared.
    JuBaoActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.cbTieZi = null;
    target.rvCase = null;
    target.etCase = null;
    target.viewCase = null;
    target.tvLimit = null;

    // Clearing the listener drops the captured target, so the views no longer reference the
    // activity.
    viewUserView.setOnClickListener(null);
    viewUserView = null;
    viewTieZiView.setOnClickListener(null);
    viewTieZiView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
