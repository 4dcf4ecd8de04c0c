/*
 * Connects SetPersonalInfoActivity to its layout. The constructor looks up each view by id under
 * one root, writes six into the activity's fields and points six at its click(View) method, and
 * unbind() reverses both. ivUserHead, tvNick, tvSex and tvSignName are both stored and clicked.
 * tvUidName and tvAccountName are only stored, and tvToolbarRight and ivCamera only get listeners.
 * Binding needs the layout already set, and unbind() may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds six views of SetPersonalInfoActivity and sends clicks on tvToolbarRight, tvNick,
 * ivUserHead, tvSex, ivCamera, tvSignName to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SetPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction to the first unbind(), which nulls it first so a second call
   * throws.
   */
  private SetPersonalInfoActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivUserHeadView;
  private View tvNickView;
  private View tvSexView;
  private View tvSignNameView;
  private View tvToolbarRightView;
  private View ivCameraView;

  @UiThread
  public SetPersonalInfoActivity_ViewBinding(SetPersonalInfoActivity target) {
    // The decor view is the root for every lookup, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPersonalInfoActivity_ViewBinding(final SetPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent; binding stops at the first failure and leaves
    // earlier fields set.
    view = Utils.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead' and method 'click'");
    // castView checks that the found view is an ImageView, so field and listener share one
    // instance without a second search.
    target.ivUserHead = Utils.castView(view, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners hand the tapped view to one method, which must tell them apart by it.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNick, "field 'tvNick' and method 'click'");
    target.tvNick = Utils.castView(view, R.id.tvNick, "field 'tvNick'", TextView.class);
    tvNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'click'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignName, "field 'tvSignName' and method 'click'");
    target.tvSignName = Utils.castView(view, R.id.tvSignName, "field 'tvSignName'", TextView.class);
    tvSignNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two are looked up as TextView fields only and get no listener.
    target.tvUidName = Utils.findRequiredViewAsType(source, R.id.tvUidName, "field 'tvUidName'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToolbarRight, "method 'click'");
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "method 'click'");
    ivCameraView = view;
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
    SetPersonalInfoActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners; both sets are released only after the null check, so a
    // failed second call changes nothing.
    target.ivUserHead = null;
    target.tvNick = null;
    target.tvSex = null;
    target.tvSignName = null;
    target.tvUidName = null;
    target.tvAccountName = null;

    // Each listener captures the activity; removing all six stops these views from keeping it
    // reachable.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    tvNickView.setOnClickListener(null);
    tvNickView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvSignNameView.setOnClickListener(null);
    tvSignNameView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
  }
}
