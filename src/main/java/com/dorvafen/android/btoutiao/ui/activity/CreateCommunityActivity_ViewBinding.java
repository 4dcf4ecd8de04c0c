/*
 * Connects CreateCommunityActivity's layout to its fields. The constructor finds each view by id
 * under a root and stores the typed views on target. It also attaches listeners that pass each
 * click, with the clicked view, to target.click. unbind() later detaches those listeners, nulls
 * every reference on both sides, and may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of CreateCommunityActivity and sends clicks on tvCancel, tvCmyType, tvSubmit,
 * ivLogo to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CreateCommunityActivity_ViewBinding implements Unbinder {
  private CreateCommunityActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivLogoView;
  private View tvCmyTypeView;
  private View tvCancelView;
  private View tvSubmitView;

  @UiThread
  public CreateCommunityActivity_ViewBinding(CreateCommunityActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCommunityActivity_ViewBinding(final CreateCommunityActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if etCommunityName is missing from source or
    // is not an EditText; fields assigned before a failure remain set on target.
    target.etCommunityName = Utils.findRequiredViewAsType(source, R.id.etCommunityName, "field 'etCommunityName'", EditText.class);
    target.etShuoMing = Utils.findRequiredViewAsType(source, R.id.etShuoMing, "field 'etShuoMing'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'click'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.click, so it tells them apart by the View passed
        // in; a tap on tvSubmit arrives as click(tvSubmit).
        target.click(p0);
      }
    });
    target.ivCmyType = Utils.findRequiredViewAsType(source, R.id.ivCmyType, "field 'ivCmyType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCmyType, "field 'tvCmyType' and method 'click'");
    target.tvCmyType = Utils.castView(view, R.id.tvCmyType, "field 'tvCmyType'", TextView.class);
    tvCmyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvCancel and tvSubmit get no field on target; the reference kept here is the only one
    // unbind() can use to reach them.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'click'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'click'");
    tvSubmitView = view;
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
    // Local copy, because this.target is nulled before target's fields are cleared.
    CreateCommunityActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCommunityName = null;
    target.etShuoMing = null;
    target.ivLogo = null;
    target.ivCmyType = null;
    target.tvCmyType = null;

    // Removing the listener frees the anonymous class that captured target, so the views stop
    // holding the activity.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvCmyTypeView.setOnClickListener(null);
    tvCmyTypeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
