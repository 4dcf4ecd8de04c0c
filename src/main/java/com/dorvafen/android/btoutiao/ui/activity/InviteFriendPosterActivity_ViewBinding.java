/*
 * Connects InviteFriendPosterActivity's @BindView fields to views found by id, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, naming the quoted
 * field in its message.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class InviteFriendPosterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as already cleared.
   */
  private InviteFriendPosterActivity target;

  @UiThread
  public InviteFriendPosterActivity_ViewBinding(InviteFriendPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendPosterActivity_ViewBinding(InviteFriendPosterActivity target, View source) {
    this.target = target;

    target.ivErWeima = Utils.findRequiredViewAsType(source, R.id.ivErWeima, "field 'ivErWeima'", ImageView.class);
    target.ivTopimg = Utils.findRequiredViewAsType(source, R.id.ivTopimg, "field 'ivTopimg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlQr = Utils.findRequiredViewAsType(source, R.id.rlQr, "field 'rlQr'", RelativeLayout.class);
    target.shareimg = Utils.findRequiredViewAsType(source, R.id.shareimg, "field 'shareimg'", NestedScrollView.class);
    target.ivShowImg = Utils.findRequiredViewAsType(source, R.id.ivShowImg, "field 'ivShowImg'", ImageView.class);
    target.acbSave = Utils.findRequiredViewAsType(source, R.id.acbSave, "field 'acbSave'", AppCompatButton.class);
    target.rlcontainer = Utils.findRequiredViewAsType(source, R.id.rlcontainer, "field 'rlcontainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendPosterActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.ivErWeima = null;
    target.ivTopimg = null;
    target.ivBack = null;
    target.rlQr = null;
    target.shareimg = null;
    target.ivShowImg = null;
    target.acbSave = null;
    target.rlcontainer = null;
  }
}
