/*
 * Connects ReportBanZhuActivity to its layout: the constructor fills the five annotated view
 * fields and routes clicks on viewChooseBan and tvToolbarRight to target.click, and unbind()
 * undoes all of it. The click views are kept in fields only so unbind() can remove their
 * listeners.
 */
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

public class ReportBanZhuActivity_ViewBinding implements Unbinder {
  private ReportBanZhuActivity target;

  private View chooseBanView;

  private View toolbarRightView;

  @UiThread
  public ReportBanZhuActivity_ViewBinding(ReportBanZhuActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportBanZhuActivity_ViewBinding(final ReportBanZhuActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks that id, so a
    // missing view shows up at bind time rather than later.
    target.tvBanZhu = Utils.findRequiredViewAsType(source, R.id.tvBanZhu, "field 'tvBanZhu'", TextView.class);
    target.rvCause = Utils.findRequiredViewAsType(source, R.id.rvCause, "field 'rvCause'", RecyclerView.class);
    target.viewCase = Utils.findRequiredViewAsType(source, R.id.viewCase, "field 'viewCase'", LinearLayout.class);
    target.etCase = Utils.findRequiredViewAsType(source, R.id.etCase, "field 'etCase'", EditText.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tvTextNumber, "field 'tvTextNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewChooseBan, "method 'click'");
    chooseBanView = view;
    // A debouncing listener filters out clicks that repeat in quick succession before handing the
    // view to click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToolbarRight, "method 'click'");
    toolbarRightView = view;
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
    ReportBanZhuActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBanZhu = null;
    target.rvCause = null;
    target.viewCase = null;
    target.etCase = null;
    target.tvTextNumber = null;

    // Removing the listeners drops the views' references to the activity held by these anonymous
    // listeners.
    chooseBanView.setOnClickListener(null);
    chooseBanView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
