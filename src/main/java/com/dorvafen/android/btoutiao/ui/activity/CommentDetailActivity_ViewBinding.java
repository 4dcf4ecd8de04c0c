/*
 * Wires CommentDetailActivity to its layout: thirteen views are stored in the activity's fields,
 * and taps on the comment text, the comment menu and the comment button all call the activity's
 * click(View). tvCommentContent is both a field and a click source, so it is looked up once and
 * reused for both. unbind() nulls the target, then the thirteen fields, then detaches the three
 * listeners, so the views no longer refer back to the activity.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds 13 views of CommentDetailActivity and sends clicks on viewCommentMenu, tvCommentContent,
 * tvComment to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View tvCommentContentView;
  private View viewCommentMenuView;
  private View tvCommentView;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // For an activity the lookup root is the window's decor view, so ids anywhere in the window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.ivV = Utils.findRequiredViewAsType(source, R.id.ivV, "field 'ivV'", ImageView.class);
    // The description names both the field and the method, so a missing id reports every use of
    // it.
    view = Utils.findRequiredView(source, R.id.tvCommentContent, "field 'tvCommentContent' and method 'click'");
    // castView checks the class separately; a view with this id that is not a TextView throws
    // IllegalStateException here rather than a ClassCastException later.
    target.tvCommentContent = Utils.castView(view, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    tvCommentContentView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the clicked view, and click has to tell them apart by it.
        target.click(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rvCommentReply = Utils.findRequiredViewAsType(source, R.id.rvCommentReply, "field 'rvCommentReply'", RecyclerView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", MyGridView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.viewLookMore = Utils.findRequiredViewAsType(source, R.id.viewLookMore, "field 'viewLookMore'", LinearLayout.class);
    // viewLine is taken as a plain View, so any view type with this id is accepted without a cast
    // check.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewReply = Utils.findRequiredViewAsType(source, R.id.viewReply, "field 'viewReply'", LinearLayout.class);
    // viewCommentMenu and tvComment only carry listeners; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.viewCommentMenu, "method 'click'");
    viewCommentMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment, "method 'click'");
    tvCommentView = view;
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
    CommentDetailActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the rest is what makes a later call fail at the check above.
    this.target = null;

    target.ivUserHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.ivV = null;
    target.tvCommentContent = null;
    target.tvTime = null;
    target.rvCommentReply = null;
    target.gvPic = null;
    target.smartRefresh = null;
    target.tvFloor = null;
    target.viewLookMore = null;
    target.viewLine = null;
    target.viewReply = null;

    // Listeners are removed after the fields; they still capture the activity and would otherwise
    // call click on it with its fields null.
    tvCommentContentView.setOnClickListener(null);
    tvCommentContentView = null;
    viewCommentMenuView.setOnClickListener(null);
    viewCommentMenuView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
