/*
 * Binds ZongHeFragment's views to its fields by id and wires the four header text views to the
 * fragment's click() through debouncing listeners. The constructor needs the inflated view tree as
 * source. unbind nulls every bound field and removes each listener, so the fragment no longer
 * reaches those views.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class ZongHeFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this reference, which makes a second unbind call fail.
   */
  private ZongHeFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View tvUserAboutView;
  private View tvCommunityAboutView;
  private View tvTieZiView;
  private View tvKuaiXunView;

  @UiThread
  public ZongHeFragment_ViewBinding(final ZongHeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or if the view has another type. The
    // quoted text names the field in that error.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.rvUserAbout = Utils.findRequiredViewAsType(source, R.id.rvUserAbout, "field 'rvUserAbout'", RecyclerView.class);
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rvCommunity, "field 'rvCommunity'", RecyclerView.class);
    target.rvTieZi = Utils.findRequiredViewAsType(source, R.id.rvTieZi, "field 'rvTieZi'", RecyclerView.class);
    target.rvKuaiXun = Utils.findRequiredViewAsType(source, R.id.rvKuaiXun, "field 'rvKuaiXun'", RecyclerView.class);
    // Each header view is found once, cast for its field, kept for unbind, and given a listener
    // that passes the clicked view to click(), which tells the headers apart by id.
    view = Utils.findRequiredView(source, R.id.tvUserAbout, "field 'tvUserAbout' and method 'click'");
    target.tvUserAbout = Utils.castView(view, R.id.tvUserAbout, "field 'tvUserAbout'", TextView.class);
    tvUserAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommunityAbout, "field 'tvCommunityAbout' and method 'click'");
    target.tvCommunityAbout = Utils.castView(view, R.id.tvCommunityAbout, "field 'tvCommunityAbout'", TextView.class);
    tvCommunityAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTieZi, "field 'tvTieZi' and method 'click'");
    target.tvTieZi = Utils.castView(view, R.id.tvTieZi, "field 'tvTieZi'", TextView.class);
    tvTieZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKuaiXun, "field 'tvKuaiXun' and method 'click'");
    target.tvKuaiXun = Utils.castView(view, R.id.tvKuaiXun, "field 'tvKuaiXun'", TextView.class);
    tvKuaiXunView = view;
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
    ZongHeFragment target = this.target;
    // A second call fails here instead of unbinding twice, because target is nulled before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.rvUserAbout = null;
    target.rvCommunity = null;
    target.rvTieZi = null;
    target.rvKuaiXun = null;
    target.tvUserAbout = null;
    target.tvCommunityAbout = null;
    target.tvTieZi = null;
    target.tvKuaiXun = null;

    // Removing the listeners stops a later click from reaching a fragment whose view fields are
    // already null.
    tvUserAboutView.setOnClickListener(null);
    tvUserAboutView = null;
    tvCommunityAboutView.setOnClickListener(null);
    tvCommunityAboutView = null;
    tvTieZiView.setOnClickListener(null);
    tvTieZiView = null;
    tvKuaiXunView.setOnClickListener(null);
    tvKuaiXunView = null;
  }
}
