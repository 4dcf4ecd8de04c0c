/*
 * Connects OkamiHotListActivity's header and list views to the activity's fields, and routes two
 * toolbar icons to its click method; all of them are found in a source view tree. unbind() clears
 * the fields and removes both listeners. The two icons are not stored on the activity, so this
 * object alone keeps them for cleanup.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of OkamiHotListActivity and sends clicks on ivFinish, ivToolBarRight to
 * target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class OkamiHotListActivity_ViewBinding implements Unbinder {
  private OkamiHotListActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivFinishView;
  private View ivToolBarRightView;

  @UiThread
  public OkamiHotListActivity_ViewBinding(OkamiHotListActivity target) {
    // Uses the decor view, so setContentView must come first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OkamiHotListActivity_ViewBinding(final OkamiHotListActivity target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // viewLine is a plain View, so only its presence is checked.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // Click-only binding: the view is looked up but neither cast nor given to the activity.
    view = Utils.findRequiredView(source, R.id.ivFinish, "method 'click'");
    ivFinishView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same method with the tapped view, which click must use to tell them
        // apart.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivToolBarRight, "method 'click'");
    ivToolBarRightView = view;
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
    // Held in a local so the field can be cleared before the activity's fields are reset.
    OkamiHotListActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvIntroduction = null;
    target.rvList = null;
    target.viewLine = null;

    // Removing the listeners makes the icons drop their reference to the activity, which they held
    // through the anonymous listener.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivToolBarRightView.setOnClickListener(null);
    ivToolBarRightView = null;
  }
}
