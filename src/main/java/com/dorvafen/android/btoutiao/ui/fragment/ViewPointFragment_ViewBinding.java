/*
 * Wires ViewPointFragment's four view fields and sends taps on three views to its click(View).
 * ivFloatingEdit is both a field and a tap source, while viewNotice and ivSearch are tap sources
 * only. The tap views are kept in this binding so unbind() can detach them; unbind() may run only
 * once.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds four views of ViewPointFragment and sends clicks on viewNotice, ivSearch, ivFloatingEdit
 * to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class ViewPointFragment_ViewBinding implements Unbinder {
  private ViewPointFragment target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivFloatingEditView;
  private View viewNoticeView;
  private View ivSearchView;

  @UiThread
  public ViewPointFragment_ViewBinding(final ViewPointFragment target, View source) {
    this.target = target;

    View view;
    // The field is bound from R.id.tab, so the layout id and the field name differ.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the click listener, so the same view object receives
    // both.
    view = Utils.findRequiredView(source, R.id.ivFloatingEdit, "field 'ivFloatingEdit' and method 'click'");
    // castView checks the type that findRequiredView did not check, and throws if it is not an
    // ImageView.
    target.ivFloatingEdit = Utils.castView(view, R.id.ivFloatingEdit, "field 'ivFloatingEdit'", ImageView.class);
    ivFloatingEditView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // Looked up only to attach the click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.viewNotice, "method 'click'");
    viewNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'click'");
    ivSearchView = view;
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
    ViewPointFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above throws on any later call.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivFloatingEdit = null;
    target.tvNotice = null;

    // Listeners are removed after the fields are cleared, so a late tap no longer calls into the
    // fragment.
    ivFloatingEditView.setOnClickListener(null);
    ivFloatingEditView = null;
    viewNoticeView.setOnClickListener(null);
    viewNoticeView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
