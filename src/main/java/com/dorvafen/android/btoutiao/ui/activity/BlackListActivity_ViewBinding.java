/*
 * Looks up the black-list RecyclerView and SmartRefreshLayout of BlackListActivity by id and
 * stores them in its fields; unbind() sets both back to null. No listeners are attached, so there
 * is nothing to detach.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds two views of BlackListActivity.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Binding from the activity searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException, naming the field in
    // the message.
    target.rvBlackList = Utils.findRequiredViewAsType(source, R.id.rvBlackList, "field 'rvBlackList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBlackList = null;
    target.smartRefresh = null;
  }
}
