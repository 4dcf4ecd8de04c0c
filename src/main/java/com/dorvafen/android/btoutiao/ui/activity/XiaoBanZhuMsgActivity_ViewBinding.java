/*
 * Binds the list screen of XiaoBanZhuMsgActivity. Seven views go into the activity's fields. Taps
 * on tvScreen and viewChooseTime are forwarded to the activity's click method with the tapped
 * view. viewChooseTime has no field, so the binding's cached copy is its only handle on it.
 * unbind() nulls the seven fields, then removes both listeners, and may run once per instance.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds seven views of XiaoBanZhuMsgActivity and sends clicks on tvScreen, viewChooseTime to
 * target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class XiaoBanZhuMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); a null value marks the bindings as cleared.
   */
  private XiaoBanZhuMsgActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvScreenView;
  private View viewChooseTimeView;

  @UiThread
  public XiaoBanZhuMsgActivity_ViewBinding(XiaoBanZhuMsgActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoBanZhuMsgActivity_ViewBinding(final XiaoBanZhuMsgActivity target, View source) {
    this.target = target;

    View view;
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvCommentNumber'", TextView.class);
    // The lookup and the cast are split so the same View fills tvScreen and receives the listener.
    // A missing id throws with both uses named in the message.
    view = Utils.findRequiredView(source, R.id.tvScreen, "field 'tvScreen' and method 'click'");
    target.tvScreen = Utils.castView(view, R.id.tvScreen, "field 'tvScreen'", TextView.class);
    tvScreenView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tvChooseTime, "field 'tvChooseTime'", TextView.class);
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rvLog, "field 'rvLog'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up only for the listener. Its description names just the method, so a missing id
    // reports which handler needed it.
    view = Utils.findRequiredView(source, R.id.viewChooseTime, "method 'click'");
    viewChooseTimeView = view;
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
    XiaoBanZhuMsgActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.tvCommentNumber = null;
    target.tvScreen = null;
    target.tvChooseTime = null;
    target.rvLog = null;
    target.smartRefresh = null;
    target.toolbar = null;

    // Removed through the cached views because target.tvScreen is already null and viewChooseTime
    // never had a field. This also drops the listeners' reference to the activity.
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
    viewChooseTimeView.setOnClickListener(null);
    viewChooseTimeView = null;
  }
}
