/*
 * Wires the share screen's views to KuaiXunShareActivity. The constructor pulls each required view
 * out of a source view tree, writes it into the activity's fields and attaches debounced click
 * listeners, and unbind() undoes both. The activity's fields hold their views only between
 * construction and unbind(). onViewClicked is the one entry point for every bound click. A missing
 * or wrongly typed view makes construction throw rather than leave a null field, so the layout and
 * the activity's fields must change together.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds 13 views of KuaiXunShareActivity and sends clicks on ivBack, ivSina, ivWchat,
 * ivWechatCircle, ivDownImg to target.onViewClicked.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class KuaiXunShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which clears it; its nullness is what marks the
   * binding as spent.
   */
  private KuaiXunShareActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivBackView;
  private View ivSinaView;
  private View ivWchatView;
  private View ivWechatCircleView;
  private View ivDownImgView;

  @UiThread
  public KuaiXunShareActivity_ViewBinding(KuaiXunShareActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity, for
    // example after setContentView, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KuaiXunShareActivity_ViewBinding(final KuaiXunShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent; castView then checks that the found view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The same view object is both the activity's ivBack field and this click source; unbind()
    // releases the two references separately.
    ivBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, so onViewClicked must tell the five
        // sources apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and type-checked in one call.
    target.shareimg = Utils.findRequiredViewAsType(source, R.id.shareimg, "field 'shareimg'", NestedScrollView.class);
    target.ivShowImg = Utils.findRequiredViewAsType(source, R.id.ivShowImg, "field 'ivShowImg'", ImageView.class);
    target.ivTopimg = Utils.findRequiredViewAsType(source, R.id.ivTopimg, "field 'ivTopimg'", ImageView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tvShareTitle, "field 'tvShareTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSharecontent = Utils.findRequiredViewAsType(source, R.id.tvSharecontent, "field 'tvSharecontent'", TextView.class);
    target.ivErWeima = Utils.findRequiredViewAsType(source, R.id.ivErWeima, "field 'ivErWeima'", ImageView.class);
    target.rlcontainer = Utils.findRequiredViewAsType(source, R.id.rlcontainer, "field 'rlcontainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSina, "field 'ivSina' and method 'onViewClicked'");
    target.ivSina = Utils.castView(view, R.id.ivSina, "field 'ivSina'", ImageView.class);
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWchat, "field 'ivWchat' and method 'onViewClicked'");
    target.ivWchat = Utils.castView(view, R.id.ivWchat, "field 'ivWchat'", ImageView.class);
    ivWchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechatCircle, "field 'ivWechatCircle' and method 'onViewClicked'");
    target.ivWechatCircle = Utils.castView(view, R.id.ivWechatCircle, "field 'ivWechatCircle'", ImageView.class);
    ivWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.shareRecyclerView, "field 'shareRecyclerView'", RecyclerView.class);
    // ivDownImg has only a click binding, so it is looked up without a cast and never written to
    // the activity.
    view = Utils.findRequiredView(source, R.id.ivDownImg, "method 'onViewClicked'");
    ivDownImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's views are released.
    KuaiXunShareActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing here first means a repeated call throws at the check above, before it reaches the
    // view fields below that are already null.
    this.target = null;

    target.ivBack = null;
    target.shareimg = null;
    target.ivShowImg = null;
    target.ivTopimg = null;
    target.tvShareTitle = null;
    target.tvTime = null;
    target.tvSharecontent = null;
    target.ivErWeima = null;
    target.rlcontainer = null;
    target.ivSina = null;
    target.ivWchat = null;
    target.ivWechatCircle = null;
    target.shareRecyclerView = null;

    // Removing the listeners drops the views' references to the anonymous listeners and, through
    // them, to the activity, which would otherwise outlive unbind().
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
    ivWchatView.setOnClickListener(null);
    ivWchatView = null;
    ivWechatCircleView.setOnClickListener(null);
    ivWechatCircleView = null;
    ivDownImgView.setOnClickListener(null);
    ivDownImgView = null;
  }
}
