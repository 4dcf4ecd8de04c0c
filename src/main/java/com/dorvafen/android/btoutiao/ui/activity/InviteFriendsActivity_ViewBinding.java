/*
 * Connects InviteFriendsActivity's layout to its fields. Five views found by id under a root go
 * onto target. acbInvite and ivBack get listeners that pass each click, with its view, to
 * target.onViewClicked rather than a click method. unbind() nulls all five fields, then detaches
 * both listeners.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of InviteFriendsActivity and sends clicks on acbInvite, ivBack to
 * target.onViewClicked.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View acbInviteView;
  private View ivBackView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // The root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or the view is not a
    // TextView; earlier assignments remain.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvGrowUpValue = Utils.findRequiredViewAsType(source, R.id.tvGrowUpValue, "field 'tvGrowUpValue'", TextView.class);
    // Fetched as a View once, cast to AppCompatButton for the field, and reused as the click
    // source.
    view = Utils.findRequiredView(source, R.id.acbInvite, "field 'acbInvite' and method 'onViewClicked'");
    target.acbInvite = Utils.castView(view, R.id.acbInvite, "field 'acbInvite'", AppCompatButton.class);
    acbInviteView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call onViewClicked, which must branch on p0; a tap on ivBack arrives as
        // onViewClicked(ivBack).
        target.onViewClicked(p0);
      }
    });
    // Bound after the listeners, so a missing tvRule throws with both listeners already attached.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvGrowUpValue = null;
    target.acbInvite = null;
    target.ivBack = null;
    target.tvRule = null;

    // Detaching releases the listener's captured target reference, so the views stop holding the
    // activity.
    acbInviteView.setOnClickListener(null);
    acbInviteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
