package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds one view of MsgTypeFragment (and of its two tabs, MyMessageFragment and SystemMsgFragment).
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MsgTypeFragment_ViewBinding implements Unbinder {
  private MsgTypeFragment target;

  @UiThread
  public MsgTypeFragment_ViewBinding(MsgTypeFragment target, View source) {
    this.target = target;

    target.viewMsgType = Utils.findRequiredViewAsType(source, R.id.viewMsgType, "field 'viewMsgType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgTypeFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMsgType = null;
  }
}
