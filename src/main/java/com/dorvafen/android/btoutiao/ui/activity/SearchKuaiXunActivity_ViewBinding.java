/*
 * Connects SearchKuaiXunActivity to its layout. The constructor looks up each view by id under one
 * root, writes nine into the activity's fields and points five at its click(View) method, and
 * unbind() clears the nine fields and five listeners. Lookups for fields and listeners are
 * interleaved, but each view is found once; viewHistory and tvHistory are both stored and clicked.
 * Binding needs the layout already set, and unbind() may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.internal.FlowLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds nine views of SearchKuaiXunActivity and sends clicks on ivBack, tvHistory, tvSearch,
 * ivDeleteHistory, viewHistory to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SearchKuaiXunActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction to the first unbind(); a null value means the bindings are gone.
   */
  private SearchKuaiXunActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewHistoryView;
  private View tvHistoryView;
  private View ivBackView;
  private View tvSearchView;
  private View ivDeleteHistoryView;

  @UiThread
  public SearchKuaiXunActivity_ViewBinding(SearchKuaiXunActivity target) {
    // Using the decor view as root means all ids are searched across the window, so the content
    // layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchKuaiXunActivity_ViewBinding(final SearchKuaiXunActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not a RecyclerView, this throws with the field's name,
    // and no later field or listener is bound.
    target.rvSearchKx = Utils.findRequiredViewAsType(source, R.id.rvSearchKx, "field 'rvSearchKx'", RecyclerView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.viewHistory, "field 'viewHistory' and method 'click'");
    // castView checks that the found view is a LinearLayout and throws otherwise; on success the
    // same instance becomes both the field and the listener's view.
    target.viewHistory = Utils.castView(view, R.id.viewHistory, "field 'viewHistory'", LinearLayout.class);
    viewHistoryView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One click method serves all five listeners and receives the tapped view, which is how it
        // tells them apart.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'click'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining five field lookups sit between the click bindings; their order does not matter
    // because each only reads from source.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is nulled, so a
    // repeated call fails the check that follows.
    SearchKuaiXunActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchKx = null;
    target.etSearchContent = null;
    target.viewHistory = null;
    target.tvHistory = null;
    target.flowLayout = null;
    target.smartRefresh = null;
    target.tvDate = null;
    target.tvTime = null;
    target.containerLayout = null;

    // Removing the listeners drops their captured reference to the activity, so these views no
    // longer keep it reachable.
    viewHistoryView.setOnClickListener(null);
    viewHistoryView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
  }
}
