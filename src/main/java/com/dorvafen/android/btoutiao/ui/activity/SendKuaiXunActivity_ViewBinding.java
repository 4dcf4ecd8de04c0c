/*
 * Connects SendKuaiXunActivity to its layout. The constructor looks up each view by id under one
 * root, writes six into the activity's fields and points six at its click(View) method, and
 * unbind() reverses both. tvChooseData and tvChooseTime are both stored and clicked. radioYes,
 * radioNo, tvSubmit and tvCancel only get a listener, so the activity holds no field for them.
 * Binding needs the layout already set, and unbind() may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds six views of SendKuaiXunActivity and sends clicks on radioYes, radioNo, tvChooseData,
 * tvChooseTime, tvSubmit, tvCancel to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SendKuaiXunActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind(), which sets it to null before clearing anything else.
   */
  private SendKuaiXunActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvChooseDataView;
  private View tvChooseTimeView;
  private View radioYesView;
  private View radioNoView;
  private View tvSubmitView;
  private View tvCancelView;

  @UiThread
  public SendKuaiXunActivity_ViewBinding(SendKuaiXunActivity target) {
    // All lookups start at the decor view, so the window's content must already hold these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendKuaiXunActivity_ViewBinding(final SendKuaiXunActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name if etTitle is missing or not an EditText; a failure here or below
    // stops binding, leaving earlier fields set.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // gvPic must be a MyGridView; a plain GridView with this id fails the cast.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tvChooseData, "field 'tvChooseData' and method 'click'");
    // The view found above is cast, not searched again, so field and listener share one instance.
    target.tvChooseData = Utils.castView(view, R.id.tvChooseData, "field 'tvChooseData'", TextView.class);
    tvChooseDataView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six listeners hands the tapped view to the same method, which must branch on
        // it.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseTime, "field 'tvChooseTime' and method 'click'");
    target.tvChooseTime = Utils.castView(view, R.id.tvChooseTime, "field 'tvChooseTime'", TextView.class);
    tvChooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // radioYes is found only as a View, so its actual widget type is not checked here.
    view = Utils.findRequiredView(source, R.id.radioYes, "method 'click'");
    radioYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioNo, "method 'click'");
    radioNoView = view;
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
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'click'");
    tvCancelView = view;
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
    SendKuaiXunActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.tvNumber = null;
    target.gvPic = null;
    target.tvChooseData = null;
    target.tvChooseTime = null;

    // Each listener captures the activity; clearing all six stops these views from keeping it
    // reachable.
    tvChooseDataView.setOnClickListener(null);
    tvChooseDataView = null;
    tvChooseTimeView.setOnClickListener(null);
    tvChooseTimeView = null;
    radioYesView.setOnClickListener(null);
    radioYesView = null;
    radioNoView.setOnClickListener(null);
    radioNoView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
