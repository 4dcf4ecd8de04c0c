/*
 * Binds the views and click handlers of ShenFenChuLiDetailActivity and later releases them. The
 * constructor looks up each required view by id under a root view and stores it in the activity's
 * fields. It sends clicks on the agree and refuse buttons to the activity's single click method.
 * unbind nulls those fields and detaches both listeners, and it may run only once per binding.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class ShenFenChuLiDetailActivity_ViewBinding implements Unbinder {
  private ShenFenChuLiDetailActivity target;

  /**
   * Both button views are held here so that unbind can remove their click listeners after the
   * activity's own fields are cleared.
   */
  private View btnAgreeView;
  private View btnRefuseView;

  @UiThread
  public ShenFenChuLiDetailActivity_ViewBinding(ShenFenChuLiDetailActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenFenChuLiDetailActivity_ViewBinding(final ShenFenChuLiDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than as a later null.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvTieZiNumber = Utils.findRequiredViewAsType(source, R.id.tvTieZiNumber, "field 'tvTieZiNumber'", TextView.class);
    target.tvReplyNumber = Utils.findRequiredViewAsType(source, R.id.tvReplyNumber, "field 'tvReplyNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvLikeNumber'", TextView.class);
    target.tvFenSiNumber = Utils.findRequiredViewAsType(source, R.id.tvFenSiNumber, "field 'tvFenSiNumber'", TextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tvFollowNumber, "field 'tvFollowNumber'", TextView.class);
    target.tvShenFen = Utils.findRequiredViewAsType(source, R.id.tvShenFen, "field 'tvShenFen'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvShenFenShenQing = Utils.findRequiredViewAsType(source, R.id.tvShenFenShenQing, "field 'tvShenFenShenQing'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    View view = Utils.findRequiredView(source, R.id.btnAgree, "method 'click'");
    btnAgreeView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. Both buttons pass the clicked view to the same target.click, which can tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'click'");
    btnRefuseView = view;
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
    ShenFenChuLiDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvGrade = null;
    target.tvTieZiNumber = null;
    target.tvReplyNumber = null;
    target.tvLikeNumber = null;
    target.tvFenSiNumber = null;
    target.tvFollowNumber = null;
    target.tvShenFen = null;
    target.tvReason = null;
    target.tvShenFenShenQing = null;
    target.group = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
