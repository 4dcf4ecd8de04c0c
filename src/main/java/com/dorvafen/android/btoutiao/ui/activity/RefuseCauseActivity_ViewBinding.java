package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds four views of RefuseCauseActivity and sends clicks on tvToolbarRight to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class RefuseCauseActivity_ViewBinding implements Unbinder {
  private RefuseCauseActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvToolbarRightView;

  @UiThread
  public RefuseCauseActivity_ViewBinding(RefuseCauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseCauseActivity_ViewBinding(final RefuseCauseActivity target, View source) {
    this.target = target;

    View view;
    target.etCase = Utils.findRequiredViewAsType(source, R.id.etCase, "field 'etCase'", EditText.class);
    target.rvCase = Utils.findRequiredViewAsType(source, R.id.rvCase, "field 'rvCase'", RecyclerView.class);
    target.viewCase = Utils.findRequiredViewAsType(source, R.id.viewCase, "field 'viewCase'", LinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToolbarRight, "method 'click'");
    tvToolbarRightView = view;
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
    RefuseCauseActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCase = null;
    target.rvCase = null;
    target.viewCase = null;
    target.tvLimit = null;

    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
