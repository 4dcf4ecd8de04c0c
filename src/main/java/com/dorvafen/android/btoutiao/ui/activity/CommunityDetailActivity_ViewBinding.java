/*
 * Connects CommunityDetailActivity to its layout: twenty views, from the toolbar and header texts
 * to the tab, pager, banner and medal list, are stored in the activity's fields, and four views
 * send taps to its click(View). btnJoin and btnSign are both fields and click sources;
 * ivFloatingEdit and viewLikeList are kept here only for their listeners. The constructor must run
 * after the layout is set, since every lookup is required. unbind() nulls the target, all twenty
 * fields and then the four listeners.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds 20 views of CommunityDetailActivity and sends clicks on btnJoin, btnSign, ivFloatingEdit,
 * viewLikeList to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View btnJoinView;
  private View btnSignView;
  private View ivFloatingEditView;
  private View viewLikeListView;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // The decor view covers the whole window, so views outside the content area, such as a
    // toolbar, can also be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another class, naming the field in the message; fields assigned before the failing lookup
    // stay set in that case.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.ivV = Utils.findRequiredViewAsType(source, R.id.ivV, "field 'ivV'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnJoin, "field 'btnJoin' and method 'click'");
    // The view found above is cast once, and the same object is used for the field and the
    // listener.
    target.btnJoin = Utils.castView(view, R.id.btnJoin, "field 'btnJoin'", AppCompatButton.class);
    btnJoinView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // groupUserMsg is a ConstraintLayout Group, so setting its visibility applies to every view it
    // references.
    target.groupUserMsg = Utils.findRequiredViewAsType(source, R.id.groupUserMsg, "field 'groupUserMsg'", Group.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvYueDuNumber = Utils.findRequiredViewAsType(source, R.id.tvYueDuNumber, "field 'tvYueDuNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvLikeNumber'", TextView.class);
    target.tvTieZiNumber = Utils.findRequiredViewAsType(source, R.id.tvTieZiNumber, "field 'tvTieZiNumber'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.rvMedalList = Utils.findRequiredViewAsType(source, R.id.rvMedalList, "field 'rvMedalList'", RecyclerView.class);
    target.tvUserShenFen = Utils.findRequiredViewAsType(source, R.id.tvUserShenFen, "field 'tvUserShenFen'", TextView.class);
    // btnSign follows the same pattern as btnJoin: one lookup, one cast, one listener.
    view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'click'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", AppCompatButton.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tvSignDay, "field 'tvSignDay'", TextView.class);
    // ivFloatingEdit and viewLikeList have no field in the activity; only this binding holds them,
    // so that unbind() can clear their listeners.
    view = Utils.findRequiredView(source, R.id.ivFloatingEdit, "method 'click'");
    ivFloatingEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewLikeList, "method 'click'");
    viewLikeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the same click method, which can only tell the
        // four sources apart by that view.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what makes the check above fail on a second call.
    this.target = null;

    target.toolbar = null;
    target.ivUserHead = null;
    target.ivV = null;
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvName = null;
    target.btnJoin = null;
    target.groupUserMsg = null;
    target.tvIntroduce = null;
    target.tvYueDuNumber = null;
    target.tvLikeNumber = null;
    target.tvTieZiNumber = null;
    target.tab = null;
    target.viewPager = null;
    target.ivBanner = null;
    target.banner = null;
    target.rvMedalList = null;
    target.tvUserShenFen = null;
    target.btnSign = null;
    target.tvSignDay = null;

    // Listeners still capture the activity, so they are removed after its fields are nulled;
    // otherwise a tap would reach click with null fields.
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    ivFloatingEditView.setOnClickListener(null);
    ivFloatingEditView = null;
    viewLikeListView.setOnClickListener(null);
    viewLikeListView = null;
  }
}
