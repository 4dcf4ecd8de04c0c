/*
 * Wires a SearchUserActivity's views from a root view. Each required id is looked up, cast and
 * stored in the activity's fields, and the back and confirm views get debounced click listeners
 * that both call the activity's click method. The one-argument constructor uses the window's decor
 * view as that root. unbind clears the fields, detaches both listeners and drops the target, so it
 * can run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View viewBackView;

  private View tvSureView;

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    // Binding against the decor view lets every id in the activity's content be found without a
    // separate root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with a message built from this description.
    view = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack' and method 'click'");
    target.viewBack = Utils.castView(view, R.id.viewBack, "field 'viewBack'", FrameLayout.class);
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvChooseUser = Utils.findRequiredViewAsType(source, R.id.rvChooseUser, "field 'rvChooseUser'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserActivity target = this.target;
    // A null target marks an earlier unbind, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBack = null;
    target.etUserName = null;
    target.tvSure = null;
    target.rvChooseUser = null;
    target.smartRefresh = null;
    target.containerLayout = null;

    // Clearing the listeners releases the anonymous classes that still hold the final target
    // reference.
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
