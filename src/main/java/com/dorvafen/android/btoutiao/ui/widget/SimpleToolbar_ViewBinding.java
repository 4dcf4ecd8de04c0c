/*
 * The constructor looks up each view in source by id, stores the typed views in the toolbar's
 * fields, and gives three clickable views a listener that forwards to target.click. unbind()
 * reverses this by nulling the toolbar fields and removing the three listeners. Construction
 * happens once; unbind may then be called only once.
 */
package com.dorvafen.android.btoutiao.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of SimpleToolbar and sends clicks on ivSearch, viewNotice, viewPersonal to
 * target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SimpleToolbar_ViewBinding implements Unbinder {
  private SimpleToolbar target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivSearchView;
  private View viewNoticeView;
  private View viewPersonalView;

  @UiThread
  public SimpleToolbar_ViewBinding(SimpleToolbar target) {
    // The toolbar itself is used as the view tree to search, so its ids must be inside its own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public SimpleToolbar_ViewBinding(final SimpleToolbar target, View source) {
    this.target = target;

    View view;
    // If the id is absent the lookup fails with an exception that includes the quoted description,
    // so a layout change surfaces here at once.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'click'");
    // The generic lookup comes first so the plain View can be kept for the listener; castView then
    // checks that it is an ImageView.
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewNotice, "field 'viewNotice' and method 'click'");
    target.viewNotice = Utils.castView(view, R.id.viewNotice, "field 'viewNotice'", RelativeLayout.class);
    viewNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // viewPersonal has no field, so only its View is kept here, for unbind to clear its listener.
    view = Utils.findRequiredView(source, R.id.viewPersonal, "method 'click'");
    viewPersonalView = view;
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
    SimpleToolbar target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivMenu = null;
    target.ivSearch = null;
    target.tvNotice = null;
    target.viewNotice = null;

    // Removing the listeners drops the anonymous classes' hold on target as well as their click
    // forwarding.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    viewNoticeView.setOnClickListener(null);
    viewNoticeView = null;
    viewPersonalView.setOnClickListener(null);
    viewPersonalView = null;
  }
}
