package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds one view of SystemMsgFragment.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SystemMsgFragment_ViewBinding implements Unbinder {
  private SystemMsgFragment target;

  @UiThread
  public SystemMsgFragment_ViewBinding(SystemMsgFragment target, View source) {
    this.target = target;

    target.viewMsgType = Utils.findRequiredViewAsType(source, R.id.viewMsgType, "field 'viewMsgType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMsgType = null;
  }
}
