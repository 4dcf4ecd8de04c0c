/*
 * Wires the post-detail screen of TieZiDetailActivity. The constructor fills 27 activity fields
 * from the layout and puts a listener on eight views, each forwarding to the activity's click
 * method with the tapped view. Six of the clickable views also have a field; tvComment and
 * viewMore are found only for their listener. Each clickable view is held in a private field so
 * unbind() can remove its listener after the activity's fields are nulled. The first missing or
 * wrongly typed view aborts the constructor with IllegalStateException, leaving earlier fields
 * already set.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds 27 views of TieZiDetailActivity and sends clicks on tvLookAll, tvOnlyFloor, btnFollow,
 * tvLabelOne, ivUserHead, tvComment, ivLike, viewMore to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class TieZiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); a null value marks the binding as already cleared.
   */
  private TieZiDetailActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivUserHeadView;
  private View btnFollowView;
  private View tvLabelOneView;
  private View ivLikeView;
  private View tvLookAllView;
  private View tvOnlyFloorView;
  private View tvCommentView;
  private View viewMoreView;

  @UiThread
  public TieZiDetailActivity_ViewBinding(TieZiDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the toolbar lookup fails first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TieZiDetailActivity_ViewBinding(final TieZiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup and the cast are split so the same View both fills ivUserHead and receives the
    // listener. The description names both uses, so a missing id reports the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead' and method 'click'");
    target.ivUserHead = Utils.castView(view, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the eight listeners calls the same click method, so the activity must
        // branch on the view it receives.
        target.click(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'click'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", AppCompatButton.class);
    btnFollowView = view;
    // The debounce flag in DebouncingOnClickListener is shared by all its instances. A tap on
    // btnFollow that comes right after a tap on ivUserHead, before the posted re-enable runs, is
    // dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLabelOne, "field 'tvLabelOne' and method 'click'");
    target.tvLabelOne = Utils.castView(view, R.id.tvLabelOne, "field 'tvLabelOne'", TextView.class);
    tvLabelOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLabelTwo = Utils.findRequiredViewAsType(source, R.id.tvLabelTwo, "field 'tvLabelTwo'", TextView.class);
    // webContent is only stored here. This binding neither configures nor destroys the WebView,
    // and unbind() just drops the reference.
    target.webContent = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webContent'", WebView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    // gvPic must be MyGridView or a subclass. castView rejects any other view type under this id
    // with IllegalStateException.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", MyGridView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tvReadNumber, "field 'tvReadNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvLikeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'click'");
    target.ivLike = Utils.castView(view, R.id.ivLike, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivV = Utils.findRequiredViewAsType(source, R.id.ivV, "field 'ivV'", ImageView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvCommentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLookAll, "field 'tvLookAll' and method 'click'");
    target.tvLookAll = Utils.castView(view, R.id.tvLookAll, "field 'tvLookAll'", TextView.class);
    tvLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // viewLineAll is typed as plain View, so no cast is made and any view class in the layout is
    // accepted; viewLineFloor below works the same way.
    target.viewLineAll = Utils.findRequiredView(source, R.id.viewLineAll, "field 'viewLineAll'");
    view = Utils.findRequiredView(source, R.id.tvOnlyFloor, "field 'tvOnlyFloor' and method 'click'");
    target.tvOnlyFloor = Utils.castView(view, R.id.tvOnlyFloor, "field 'tvOnlyFloor'", TextView.class);
    tvOnlyFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.viewLineFloor = Utils.findRequiredView(source, R.id.viewLineFloor, "field 'viewLineFloor'");
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.viewChoose = Utils.findRequiredViewAsType(source, R.id.viewChoose, "field 'viewChoose'", ConstraintLayout.class);
    // tvComment has no activity field, so the cached tvCommentView is the binding's only handle on
    // it; viewMore below is handled the same way.
    view = Utils.findRequiredView(source, R.id.tvComment, "method 'click'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMore, "method 'click'");
    viewMoreView = view;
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
    TieZiDetailActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the instance cannot bind again; rebinding the activity needs a new binding
    // object.
    this.target = null;

    target.toolbar = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.btnFollow = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvLabelOne = null;
    target.tvLabelTwo = null;
    target.webContent = null;
    target.tvContent = null;
    target.ivImg = null;
    target.gvPic = null;
    target.tvReadNumber = null;
    target.tvLikeNumber = null;
    target.ivLike = null;
    target.ivV = null;
    target.tvCommentNumber = null;
    target.tvLookAll = null;
    target.viewLineAll = null;
    target.tvOnlyFloor = null;
    target.viewLineFloor = null;
    target.rvComment = null;
    target.containerLayout = null;
    target.smartRefresh = null;
    target.nestedScroll = null;
    target.parent = null;
    target.viewChoose = null;

    // Listener removal goes through the cached views. The matching activity fields are now null,
    // and tvComment and viewMore never had fields.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    tvLabelOneView.setOnClickListener(null);
    tvLabelOneView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    tvLookAllView.setOnClickListener(null);
    tvLookAllView = null;
    tvOnlyFloorView.setOnClickListener(null);
    tvOnlyFloorView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;
  }
}
