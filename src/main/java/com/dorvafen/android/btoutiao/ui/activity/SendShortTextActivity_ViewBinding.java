/*
 * Connects SendShortTextActivity to its layout. The constructor looks up each view by id under one
 * root, writes five into the activity's fields and points four at its click(View) method, and
 * unbind() reverses both. Only tvUserName is both stored and clicked; the other three click
 * targets have no field. Binding needs the layout already set, and unbind() may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of SendShortTextActivity and sends clicks on tvToolbarRight, tvUserName,
 * viewChooseCmy, viewRemind to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SendShortTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind(), whose null check turns a repeated call into an exception.
   */
  private SendShortTextActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvUserNameView;
  private View tvToolbarRightView;
  private View viewChooseCmyView;
  private View viewRemindView;

  @UiThread
  public SendShortTextActivity_ViewBinding(SendShortTextActivity target) {
    // Lookups start at the decor view, so the window content must already contain these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendShortTextActivity_ViewBinding(final SendShortTextActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view has the wrong type; binding stops
    // there with earlier fields left set.
    target.etIdea = Utils.findRequiredViewAsType(source, R.id.etIdea, "field 'etIdea'", EditText.class);
    // gvPic is typed as a plain GridView, so any GridView subclass under this id also passes the
    // cast.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", GridView.class);
    target.rvCmy = Utils.findRequiredViewAsType(source, R.id.rvCmy, "field 'rvCmy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'click'");
    // The view found above is cast to TextView rather than searched again, so field and listener
    // share one instance.
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four listeners share one method, which receives the tapped view and must branch on
        // it.
        target.click(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToolbarRight, "method 'click'");
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewChooseCmy, "method 'click'");
    viewChooseCmyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewRemind, "method 'click'");
    viewRemindView = view;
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
    SendShortTextActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdea = null;
    target.gvPic = null;
    target.rvCmy = null;
    target.tvUserName = null;
    target.tvNumber = null;

    // The listeners capture the activity; removing them stops these views from keeping it
    // reachable.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    viewChooseCmyView.setOnClickListener(null);
    viewChooseCmyView = null;
    viewRemindView.setOnClickListener(null);
    viewRemindView = null;
  }
}
