/*
 * Looks up six required views of AboutActivity in its window, or in a given root view, and stores
 * them in the activity's fields. unbind() clears those fields and the stored target, and may run
 * only once per binding.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds six views of AboutActivity.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // The text argument names the field in the error raised when the id is absent or the view has
    // another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvOfficewebtitle = Utils.findRequiredViewAsType(source, R.id.tvOfficewebtitle, "field 'tvOfficewebtitle'", TextView.class);
    target.tvOfficeweb = Utils.findRequiredViewAsType(source, R.id.tvOfficeweb, "field 'tvOfficeweb'", TextView.class);
    target.tvWXTitle = Utils.findRequiredViewAsType(source, R.id.tvWXTitle, "field 'tvWXTitle'", TextView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tvWX, "field 'tvWX'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind() sees null.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they can be collected.
    target.ivIcon = null;
    target.tvVersion = null;
    target.tvOfficewebtitle = null;
    target.tvOfficeweb = null;
    target.tvWXTitle = null;
    target.tvWX = null;
  }
}
