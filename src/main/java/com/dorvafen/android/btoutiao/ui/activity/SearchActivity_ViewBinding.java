/*
 * Connects SearchActivity to its layout. The constructor looks up each view by id under one root,
 * writes six into the activity's fields and points five at its click(View) method, and unbind()
 * reverses both. tvHistory and viewHistory serve as both a field and a click target, so each is
 * looked up once and used twice. Binding needs the layout already set, and unbind() may run only
 * once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.internal.FlowLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds six views of SearchActivity and sends clicks on tvSearch, ivDeleteHistory, ivBack,
 * tvHistory, viewHistory to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind(), whose null check relies on it being cleared first.
   */
  private SearchActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvHistoryView;
  private View viewHistoryView;
  private View tvSearchView;
  private View ivDeleteHistoryView;
  private View ivBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the root for every lookup, so the ids must exist in the window's content;
    // calling this before setContentView makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type. The same holds for each lookup below: a failure stops the constructor and leaves
    // fields already written set on the activity.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'click'");
    // castView reuses the view just found instead of a second lookup, and throws if it is not a
    // TextView; the same view then gets the listener.
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls one method with the tapped view, so click
        // distinguishes the five targets by that view.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHistory, "field 'viewHistory' and method 'click'");
    target.viewHistory = Utils.castView(view, R.id.viewHistory, "field 'viewHistory'", LinearLayout.class);
    viewHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'click'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteHistory, "method 'click'");
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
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
    SearchActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Six fields are cleared, then five listeners. The listener closures capture the activity, so
    // leaving them set would keep it reachable from the views.
    target.flowLayout = null;
    target.etSearchContent = null;
    target.tab = null;
    target.viewPager = null;
    target.tvHistory = null;
    target.viewHistory = null;

    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    viewHistoryView.setOnClickListener(null);
    viewHistoryView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
