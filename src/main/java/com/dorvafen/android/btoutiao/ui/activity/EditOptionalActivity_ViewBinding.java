package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds three views of EditOptionalActivity and sends clicks on cbAllChoose, tvDeleteCoin to
 * target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class EditOptionalActivity_ViewBinding implements Unbinder {
  private EditOptionalActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View cbAllChooseView;
  private View tvDeleteCoinView;

  @UiThread
  public EditOptionalActivity_ViewBinding(EditOptionalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOptionalActivity_ViewBinding(final EditOptionalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cbAllChoose, "field 'cbAllChoose' and method 'click'");
    target.cbAllChoose = Utils.castView(view, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    cbAllChooseView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteCoin, "field 'tvDeleteCoin' and method 'click'");
    target.tvDeleteCoin = Utils.castView(view, R.id.tvDeleteCoin, "field 'tvDeleteCoin'", TextView.class);
    tvDeleteCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvEditCoin = Utils.findRequiredViewAsType(source, R.id.rvEditCoin, "field 'rvEditCoin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOptionalActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAllChoose = null;
    target.tvDeleteCoin = null;
    target.rvEditCoin = null;

    cbAllChooseView.setOnClickListener(null);
    cbAllChooseView = null;
    tvDeleteCoinView.setOnClickListener(null);
    tvDeleteCoinView = null;
  }
}
