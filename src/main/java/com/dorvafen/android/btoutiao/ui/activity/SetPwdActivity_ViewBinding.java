/*
 * Connects SetPwdActivity's password form to its layout. The constructor looks up each view by id
 * and stores it in the activity's field. It also routes taps on the confirm button and the two
 * text links to the activity's single onViewClicked handler. unbind() reverses this by clearing
 * the activity's fields and detaching the three listeners. Every lookup is required, so
 * construction must come after the layout is inflated; a missing or wrongly typed view throws at
 * once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds nine views of SetPwdActivity and sends clicks on tvForgetPwd, tvGetCode, acbSure to
 * target.onViewClicked.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null until unbind(), which uses a null
   * value to detect that the bindings are already cleared.
   */
  private SetPwdActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View acbSureView;
  private View tvForgetPwdView;
  private View tvGetCodeView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    // Otherwise the first required lookup throws IllegalStateException naming etOldPwd.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.etNewPwd2, "field 'etNewPwd2'", EditText.class);
    // The lookup and the cast are split so the same View can be stored in the field and also given
    // a listener. A missing id throws with this description string in its message.
    view = Utils.findRequiredView(source, R.id.acbSure, "field 'acbSure' and method 'onViewClicked'");
    target.acbSure = Utils.castView(view, R.id.acbSure, "field 'acbSure'", AppCompatButton.class);
    acbSureView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view is the only way the shared onViewClicked can tell acbSure,
        // tvForgetPwd and tvGetCode apart. The listener also captures target, so the activity
        // stays reachable from the button until unbind() removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupOldPwd = Utils.findRequiredViewAsType(source, R.id.groupOldPwd, "field 'groupOldPwd'", Group.class);
    target.groupCode = Utils.findRequiredViewAsType(source, R.id.groupCode, "field 'groupCode'", Group.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwd2 = null;
    target.acbSure = null;
    target.tvForgetPwd = null;
    target.tvGetCode = null;
    target.groupOldPwd = null;
    target.groupCode = null;
    target.etCode = null;

    // Listeners are removed through the cached views because the matching activity fields were
    // just set to null. Removing them also drops each listener's reference to the activity.
    acbSureView.setOnClickListener(null);
    acbSureView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
