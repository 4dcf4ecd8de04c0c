package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of MedalActivity and sends clicks on viewBack to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MedalActivity_ViewBinding implements Unbinder {
  private MedalActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View viewBackView;

  @UiThread
  public MedalActivity_ViewBinding(MedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.gvChengJiu = Utils.findRequiredViewAsType(source, R.id.gvChengJiu, "field 'gvChengJiu'", MyGridView.class);
    target.gvCmyMedal = Utils.findRequiredViewAsType(source, R.id.gvCmyMedal, "field 'gvCmyMedal'", MyGridView.class);
    target.ivV = Utils.findRequiredViewAsType(source, R.id.ivV, "field 'ivV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'click'");
    viewBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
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
    MedalActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvName = null;
    target.gvChengJiu = null;
    target.gvCmyMedal = null;
    target.ivV = null;

    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
