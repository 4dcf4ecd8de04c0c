/*
 * Drives the profile tab: it switches between the logged-in and logged-out layouts, fills in the
 * avatar, name, certification and account badges, the follow, fan and post counts and the level,
 * and opens the menu screens. Login state comes from the stored isLogin flag and from the login
 * and logout events on the bus. While logged in, initDataAndView and each onResume ask
 * UserInfoService for data, which comes back through onUserInfoSuccess and onAccountSuccess. Most
 * menu entries that need an account show the login dialog instead when the stored flag is false.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.LoginOutEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.im.IMWebSocket;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.BlackListActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityManageActivity;
import com.dorvafen.android.btoutiao.ui.activity.DayTaskActivity;
import com.dorvafen.android.btoutiao.ui.activity.InviteFriendsActivity;
import com.dorvafen.android.btoutiao.ui.activity.LevelActivity;
import com.dorvafen.android.btoutiao.ui.activity.LoginActivity;
import com.dorvafen.android.btoutiao.ui.activity.MedalActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyCollectActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyFollowActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyLikeActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyTieZiActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyWalletActivity;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.activity.SetPersonalInfoActivity;
import com.dorvafen.android.btoutiao.ui.activity.SettingActivity;
import com.dorvafen.android.btoutiao.ui.activity.ShiMingRenZhengActivity;
import com.dorvafen.android.btoutiao.ui.activity.YiDengClassroomActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.BigDecimalUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements UserInfoService.OnUserInfoCallback{

    private UserInfoService userInfoService;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnLoginOrRegister)
    AppCompatButton btnLoginOrRegister;

    @BindView(R.id.groupLogin)
    Group groupLogin;
    @BindView(R.id.groupNoLogin)
    Group groupNoLogin;

    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvTieZi)
    TextView tvTieZi;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivShi)
    ImageView ivShi;
    @BindView(R.id.ivGuan)
    ImageView ivGuan;
    @BindView(R.id.ivChuang)
    ImageView ivChuang;
    @BindView(R.id.ivLing)
    ImageView ivLing;
    @BindView(R.id.ivV)
    ImageView ivV;
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.viewShenFen)
    LinearLayout viewShenFen;
    @BindView(R.id.tvUserStatus)
    TextView tvUserStatus;
    /**
     * Counts strictly above this value are shown in the shortened form with the 万 suffix. 9999
     * itself is still printed in full.
     */
    private int maxValue = 9999;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initDataAndView() {
        // Reads the stored flag instead of waiting for a login event, so a user who stays logged
        // in across launches sees their profile at once.
        isLogin = SP.getboolean("isLogin");
        userInfoService = new UserInfoService();
        // The callback has to be set before getUserInfo is called below, because both results are
        // delivered through this fragment.
        userInfoService.setOnUserInfoCallback(this);
        if (isLogin) {
            getUserInfo();
            // Starts the IM socket only when its state is not OPENED, so creating this fragment
            // again does not initialise an open connection twice.
            if (IMWebSocket.state != IMWebSocket.STATE.OPENED) {
                IMWebSocket.getImWebSocket().init();
            }
        } else {
            // The logged-out layout hides all four status badges. ivV is left as it is here,
            // unlike in loginOut.
            groupNoLogin.setVisibility(View.VISIBLE);
            groupLogin.setVisibility(View.GONE);
            ivShi.setVisibility(View.GONE);
            ivGuan.setVisibility(View.GONE);
            ivChuang.setVisibility(View.GONE);
            ivLing.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserInfo(){
        userInfoService.getUserInfo();
    }

    /**
     * 页面刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        L.e("OnResume == MineFragment");
        if (isLogin) {
            // The user info is fetched again each time the tab resumes while logged in, so counts
            // and badges changed on other screens show up.
            getUserInfo();
        }
    }

    @OnClick({R.id.btnLoginOrRegister, R.id.ivSet, R.id.ivUserHead, R.id.tvFollow, R.id.tvLike, R.id.tvTieZi, R.id.ivUserInfo, R.id.tvLevel, R.id.viewCollect, R.id.viewMineWallet, R.id.viewPingBi, R.id.viewDayTask, R.id.viewInviteFriends, R.id.viewCmyClassroom, R.id.viewCmyManage, R.id.viewShiMing,R.id.viewXunZhangQiang})
    public void click(View view) {
        // The stored flag is read again on every tap, so the checks below follow the latest saved
        // login state even if no event reached this fragment.
        isLogin = SP.getboolean("isLogin");
        switch (view.getId()) {
            case R.id.btnLoginOrRegister:
                startActivity(LoginActivity.class);
                break;
            case R.id.ivSet:
                startActivity(SettingActivity.class);
                break;
            case R.id.ivUserHead:
                Intent intent = new Intent(getContext(), NewPersonalActivity.class);
                // Uses the userInfo stored by onUserInfoSuccess to pass the user's id to the
                // personal page.
                intent.putExtra("id",userInfo.getId());
                startActivity(intent);
                break;

            case R.id.ivUserInfo:
                startActivity(SetPersonalInfoActivity.class);
                break;
            case R.id.tvFollow:
                startActivity(MyFollowActivity.class);
                break;
            case R.id.tvLike:
                startActivity(MyLikeActivity.class);
                break;
            case R.id.tvTieZi:
                startActivity(MyTieZiActivity.class);
                break;
            case R.id.tvLevel:
                startActivity(LevelActivity.class);
                break;
            case R.id.viewCollect:
                // Entries from here down, apart from the classroom, are gated: without a login
                // they show goLoginDialog instead of opening the screen.
                if (isLogin) {
                    startActivity(MyCollectActivity.class);
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewMineWallet:
                if (isLogin) {
                    startActivity(MyWalletActivity.class);
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewPingBi:
                if (isLogin) {
                    startActivity(BlackListActivity.class);
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewDayTask:
                if (isLogin) {
                    startActivity(DayTaskActivity.class);
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewInviteFriends:
                if (isLogin) {
                    startActivity(InviteFriendsActivity.class);
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewCmyClassroom:
                // The classroom opens with or without a login.
                startActivity(YiDengClassroomActivity.class);
                break;
            case R.id.viewCmyManage:
                if (isLogin) {
                    startActivity(CommunityManageActivity.class);
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewShiMing:
                if (isLogin) {
                    startActivity(ShiMingRenZhengActivity.class);
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewXunZhangQiang:
                if (isLogin) {
                    startActivity(MedalActivity.class);
                } else {
                    goLoginDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onUserInfoSuccess(String msg, UserInfo userInfo) {
        // A null userInfo leaves the whole view as it was. Only a non-null result stores the
        // object and switches to the logged-in layout.
        if (userInfo != null) {
            this.userInfo=userInfo;
            groupLogin.setVisibility(View.VISIBLE);
            groupNoLogin.setVisibility(View.GONE);
            // The avatar is loaded only when a head image path is present; it is appended to the
            // image host base and drawn rounded.
            if (userInfo.getHeadImage() != null) {
                DCImageLoader.loadRound(getContext(), "https://images.example/" + userInfo.getHeadImage(), ivUserHead);
            }
            tvUserName.setText(userInfo.getNickName());
            // Level 3 shows ivShi, ivGuan and the V1 badge. Level 1 shows ivShi only. Level 2
            // shows ivShi and the V2 badge and hides ivGuan. Any other value hides ivShi, ivGuan
            // and the V badge and clears the status text.
            int val = userInfo.getCertificationLevel();
            if (val == 3) {
                ivShi.setVisibility(View.VISIBLE);
                ivGuan.setVisibility(View.VISIBLE);
                ivV.setVisibility(View.VISIBLE);
                ivV.setImageResource(R.drawable.identity_v1);
                tvUserStatus.setText(getString(R.string.already_shi_ming));
            } else if (val == 1) {
                ivShi.setVisibility(View.VISIBLE);
                ivGuan.setVisibility(View.GONE);
                ivV.setVisibility(View.GONE);
                tvUserStatus.setText(getString(R.string.already_shi_ming));

            } else if (val == 2){
                ivV.setVisibility(View.VISIBLE);
                ivV.setImageResource(R.drawable.identity_v2);
                ivShi.setVisibility(View.VISIBLE);
                ivGuan.setVisibility(View.GONE);
                tvUserStatus.setText(getString(R.string.already_shi_ming));

            } else {
                ivShi.setVisibility(View.GONE);
                ivGuan.setVisibility(View.GONE);
                ivV.setVisibility(View.GONE);
                tvUserStatus.setText("");
            }

            // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly greater than
            // maxValue. For example, 10000 is shown through keepNumberBit with one digit followed
            // by 万, while 9999 is shown as it is.
            if (userInfo.getAttentionCount().compareTo(new BigDecimal(maxValue)) == 1) {
                BigDecimal decimal = BigDecimalUtils.keepNumberBit(userInfo.getAttentionCount(), 1);
                tvFollow.setText(String.valueOf("关注 " + decimal+"万"));
            } else {
                tvFollow.setText(String.valueOf("关注 " + userInfo.getAttentionCount()));
            }
            // The fan count uses the same threshold and 万 format as the follow count.
            if (userInfo.getFansCount().compareTo(new BigDecimal(maxValue)) == 1) {
                BigDecimal decimal = BigDecimalUtils.keepNumberBit(userInfo.getFansCount(), 1);
                tvLike.setText(String.valueOf("粉丝 " + decimal+"万"));
            } else {
                tvLike.setText(String.valueOf("粉丝 " + userInfo.getFansCount()));
            }
            // The post count uses the same threshold and format.
            if (userInfo.getTopicCount().compareTo(new BigDecimal(maxValue)) == 1) {
                BigDecimal decimal = BigDecimalUtils.keepNumberBit(userInfo.getTopicCount(), 1);
                tvTieZi.setText(String.valueOf("帖子 " + decimal+"万"));
            } else {
                tvTieZi.setText(String.valueOf("帖子 " + userInfo.getTopicCount()));
            }
        }
    }

    @Override
    public void onAccountSuccess(String msg, UserAccount userAccount) {
        // The grade is shown with a prefix; for example, grade 5 appears as LV.5.
        tvLevel.setText(String.valueOf("LV." + String.valueOf(userAccount.getGrade())));
        boolean b = userAccount.isCreation();
        boolean e = userAccount.isTokenUser();
        // The creator and token-user badges are set only here, from the account result, and not in
        // onUserInfoSuccess.
        if (b) {
            ivChuang.setVisibility(View.VISIBLE);
        } else {
            ivChuang.setVisibility(View.GONE);
        }
        if (e) {
            ivLing.setVisibility(View.VISIBLE);
        } else {
            ivLing.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Marks the fragment as logged in, so onResume refreshes the user info.
     */
    @Subscribe
    public void loginSuccess(UserInfoEvent loginSuccessEvent) {
        isLogin = true;
        getUserInfo();
    }

    /**
     * Resets to the logged-out layout and hides every badge, including ivV. isLogin turns false,
     * so onResume no longer asks for the user info.
     */
    @Subscribe
    public void loginOut(LoginOutEvent loginOutEvent) {
        isLogin = false;
        tvUserStatus.setText("");
        groupLogin.setVisibility(View.GONE);
        groupNoLogin.setVisibility(View.VISIBLE);
        ivShi.setVisibility(View.GONE);
        ivGuan.setVisibility(View.GONE);
        ivChuang.setVisibility(View.GONE);
        ivLing.setVisibility(View.GONE);
        ivV.setVisibility(View.GONE);

    }




}
