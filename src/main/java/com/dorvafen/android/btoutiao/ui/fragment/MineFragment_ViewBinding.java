package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds 17 views of MineFragment and sends clicks on btnLoginOrRegister, ivSet, ivUserHead,
 * tvFollow, tvLike, tvTieZi, ivUserInfo, tvLevel, viewCollect, viewMineWallet, viewPingBi,
 * viewDayTask, viewInviteFriends, viewCmyClassroom, viewCmyManage, viewShiMing, viewXunZhangQiang
 * to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivUserHeadView;
  private View btnLoginOrRegisterView;
  private View tvFollowView;
  private View tvLikeView;
  private View tvTieZiView;
  private View tvLevelView;
  private View ivSetView;
  private View ivUserInfoView;
  private View viewCollectView;
  private View viewMineWalletView;
  private View viewPingBiView;
  private View viewDayTaskView;
  private View viewInviteFriendsView;
  private View viewCmyClassroomView;
  private View viewCmyManageView;
  private View viewShiMingView;
  private View viewXunZhangQiangView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead' and method 'click'");
    target.ivUserHead = Utils.castView(view, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLoginOrRegister, "field 'btnLoginOrRegister' and method 'click'");
    target.btnLoginOrRegister = Utils.castView(view, R.id.btnLoginOrRegister, "field 'btnLoginOrRegister'", AppCompatButton.class);
    btnLoginOrRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.groupLogin = Utils.findRequiredViewAsType(source, R.id.groupLogin, "field 'groupLogin'", Group.class);
    target.groupNoLogin = Utils.findRequiredViewAsType(source, R.id.groupNoLogin, "field 'groupNoLogin'", Group.class);
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'click'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'click'");
    target.tvLike = Utils.castView(view, R.id.tvLike, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTieZi, "field 'tvTieZi' and method 'click'");
    target.tvTieZi = Utils.castView(view, R.id.tvTieZi, "field 'tvTieZi'", TextView.class);
    tvTieZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'click'");
    target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivShi = Utils.findRequiredViewAsType(source, R.id.ivShi, "field 'ivShi'", ImageView.class);
    target.ivGuan = Utils.findRequiredViewAsType(source, R.id.ivGuan, "field 'ivGuan'", ImageView.class);
    target.ivChuang = Utils.findRequiredViewAsType(source, R.id.ivChuang, "field 'ivChuang'", ImageView.class);
    target.ivLing = Utils.findRequiredViewAsType(source, R.id.ivLing, "field 'ivLing'", ImageView.class);
    target.ivV = Utils.findRequiredViewAsType(source, R.id.ivV, "field 'ivV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSet, "field 'ivSet' and method 'click'");
    target.ivSet = Utils.castView(view, R.id.ivSet, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.viewShenFen = Utils.findRequiredViewAsType(source, R.id.viewShenFen, "field 'viewShenFen'", LinearLayout.class);
    target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tvUserStatus, "field 'tvUserStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivUserInfo, "method 'click'");
    ivUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCollect, "method 'click'");
    viewCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMineWallet, "method 'click'");
    viewMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPingBi, "method 'click'");
    viewPingBiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewDayTask, "method 'click'");
    viewDayTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewInviteFriends, "method 'click'");
    viewInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCmyClassroom, "method 'click'");
    viewCmyClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCmyManage, "method 'click'");
    viewCmyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewShiMing, "method 'click'");
    viewShiMingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewXunZhangQiang, "method 'click'");
    viewXunZhangQiangView = view;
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
    MineFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvUserName = null;
    target.btnLoginOrRegister = null;
    target.groupLogin = null;
    target.groupNoLogin = null;
    target.tvFollow = null;
    target.tvLike = null;
    target.tvTieZi = null;
    target.tvLevel = null;
    target.ivShi = null;
    target.ivGuan = null;
    target.ivChuang = null;
    target.ivLing = null;
    target.ivV = null;
    target.ivSet = null;
    target.viewShenFen = null;
    target.tvUserStatus = null;

    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    btnLoginOrRegisterView.setOnClickListener(null);
    btnLoginOrRegisterView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvTieZiView.setOnClickListener(null);
    tvTieZiView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivUserInfoView.setOnClickListener(null);
    ivUserInfoView = null;
    viewCollectView.setOnClickListener(null);
    viewCollectView = null;
    viewMineWalletView.setOnClickListener(null);
    viewMineWalletView = null;
    viewPingBiView.setOnClickListener(null);
    viewPingBiView = null;
    viewDayTaskView.setOnClickListener(null);
    viewDayTaskView = null;
    viewInviteFriendsView.setOnClickListener(null);
    viewInviteFriendsView = null;
    viewCmyClassroomView.setOnClickListener(null);
    viewCmyClassroomView = null;
    viewCmyManageView.setOnClickListener(null);
    viewCmyManageView = null;
    viewShiMingView.setOnClickListener(null);
    viewShiMingView = null;
    viewXunZhangQiangView.setOnClickListener(null);
    viewXunZhangQiangView = null;
  }
}
