package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds four views of CommunityEditActivity and sends clicks on ivLogo, btnSave to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CommunityEditActivity_ViewBinding implements Unbinder {
  private CommunityEditActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivLogoView;
  private View btnSaveView;

  @UiThread
  public CommunityEditActivity_ViewBinding(CommunityEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityEditActivity_ViewBinding(final CommunityEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'click'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etJianJie = Utils.findRequiredViewAsType(source, R.id.etJianJie, "field 'etJianJie'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'click'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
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
    CommunityEditActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etName = null;
    target.etJianJie = null;
    target.btnSave = null;

    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
