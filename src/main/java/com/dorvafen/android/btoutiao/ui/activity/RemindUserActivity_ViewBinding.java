/*
 * Connects RemindUserActivity to its layout. The constructor finds each view by id under one root,
 * writes four into the activity's fields and points two more at the activity's click(View) method.
 * unbind() undoes both. Binding must follow setContentView, and unbind() may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds four views of RemindUserActivity and sends clicks on viewBack, tvSearch to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class RemindUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which treats null as already cleared.
   */
  private RemindUserActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewBackView;
  private View tvSearchView;

  @UiThread
  public RemindUserActivity_ViewBinding(RemindUserActivity target) {
    // Searching from the decor view covers the whole window, so the content layout must already be
    // set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindUserActivity_ViewBinding(final RemindUserActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field; fields set before the
    // failure stay set.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.rvChooseUser = Utils.findRequiredViewAsType(source, R.id.rvChooseUser, "field 'rvChooseUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'click'");
    viewBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the tapped view, so click must tell viewBack
        // and tvSearch apart itself.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindUserActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.etUserName = null;
    target.rvChooseUser = null;

    // The listeners capture the activity, so removing them keeps these views from holding it after
    // unbinding.
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
