/*
 * Shows one community's detail screen: the community id comes from the launching intent, and three
 * pager tabs hold that community's fragments. Startup asks BannerService for banners and
 * CommunityService for the detail, with this activity registered as every callback. The detail
 * callback fills the header and the medal row, picks the join and sign buttons and the menu items
 * from the section identity, and posts JoinCmySuccessEvent. Join, sign and quit go through
 * CommunityService and re-fetch the detail on success; join and quit also post
 * RefreshClassifyEvent. The state these steps share is id, communityResult (null until the first
 * detail) and menu (null until the options menu is created).
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.CmyMedalAdapter;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.JoinCmySuccessEvent;
import com.dorvafen.android.btoutiao.event.RefreshClassifyEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.BannerService;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTabSelectedListener;
import com.dorvafen.android.btoutiao.ui.fragment.DaShenFragment;
import com.dorvafen.android.btoutiao.ui.fragment.HistoryFragment;
import com.dorvafen.android.btoutiao.ui.fragment.TalkOverFragment;
import com.dorvafen.android.btoutiao.ui.widget.LocalImgCmyHolderView;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.commonlib.utils.BigDecimalUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 社区详情
 */
public class CommunityDetailActivity extends BaseActivity
        implements Toolbar.OnMenuItemClickListener, CommunityService.OnCommunityDetailCallback, BannerService.OnBannerCallback,
        CommunityService.OnJoinCmyCallback, TieZiService.OnTieZiCallback, CommunityService.OnCmySignCallback,
        CommunityService.OnQuitCmyCallback, CommunityService.OnCiZhiCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.ivV)
    ImageView ivV;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.btnJoin)
    AppCompatButton btnJoin;
    @BindView(R.id.groupUserMsg)
    Group groupUserMsg;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvYueDuNumber)
    TextView tvYueDuNumber;
    @BindView(R.id.tvLikeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.tvTieZiNumber)
    TextView tvTieZiNumber;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.rvMedalList)
    RecyclerView rvMedalList;
    @BindView(R.id.tvUserShenFen)
    TextView tvUserShenFen;
    /**
     * Tab titles, set in initDataAndView before the pager adapter is attached, because
     * MyPagerAdapter takes its page count and page titles from this array.
     */
    private String[] titles;
    /**
     * Options menu kept from onCreateOptionsMenu. While it is null, setMenuList does nothing, so a
     * detail response that arrives before the menu exists changes no item visibility.
     */
    private Menu menu;
    /**
     * Community id from the intent's "id" extra, 0 when the extra is absent. It goes as a string
     * to every service call and as an int to the child fragments and the screens launched from
     * here.
     */
    private int id;
    /**
     * Latest detail response. It stays null until the first onCommunityDetailSuccess, so the click
     * and menu handlers check it before they read the identity or the name.
     */
    private CommunityResult communityResult;
    private BannerService bannerService;
    private CommunityService communityService;
    @BindView(R.id.btnSign)
    AppCompatButton btnSign;
    /**
     * Starts empty and is handed to the adapter; each detail response replaces this reference and
     * passes the new list on through setDatas.
     */
    private ArrayList<MedalBean> medalList = new ArrayList<>();
    private CmyMedalAdapter cmyMedalAdapter;
    @BindView(R.id.tvSignDay)
    TextView tvSignDay;


    @Override
    protected boolean isSetTheme() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    /**
     * Sets up the toolbar, tabs, pager and medal row first, then fires the banner and detail
     * requests whose callbacks fill those views.
     */
    @Override
    protected void initDataAndView() {
        // With no extra the id is 0, and the requests below are sent with "0".
        id = getIntent().getIntExtra("id", 0);

        toolbar.setOnMenuItemClickListener(this);
        setStatusBar(this, false);
        setSupportActionBar(toolbar);

        // Title order fixes page order: index 0 is talk_over (TalkOverFragment), 1 is
        // community_team (DaShenFragment), 2 is community_history (HistoryFragment), matching
        // MyPagerAdapter.getItem.
        titles = new String[]{
                getString(R.string.talk_over),
                getString(R.string.community_team),
                getString(R.string.community_history)
        };
        for (String title : titles) {
            TabLayout.Tab tabAt = tab.newTab().setText(title);
            tab.addTab(tabAt);
        }
        // Recolors a tab's text through updateTabTextView whenever it gains or loses selection,
        // using the same two colors in both cases and flipping only the selected flag.
        OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true, R.color.colorTabSelectColor, R.color.colorSecondTextBlack);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false, R.color.colorTabSelectColor, R.color.colorSecondTextBlack);
            }
        };
        tab.addOnTabSelectedListener(onTabSelectedListener);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which come from the
        // same titles array, so tabs and pages stay one to one. The selection listener added above
        // stays in place.
        tab.setupWithViewPager(viewPager);

        // Medals scroll in one horizontal row; the adapter starts with the empty medalList until
        // the detail arrives.
        rvMedalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cmyMedalAdapter = new CmyMedalAdapter(this, medalList, R.layout.item_cmy_medal);
        rvMedalList.setAdapter(cmyMedalAdapter);

        bannerService = new BannerService();
        bannerService.setOnBannerCallback(this);
        // The banner result comes back through onBannerSuccess.
        bannerService.cmyDetailBanner(String.valueOf(id));

        communityService = new CommunityService();
        communityService.setOnCommunityDetailCallback(this);
        // The detail is requested right after its callback is set. The join, sign, quit and resign
        // callbacks are set afterwards; those calls start only from user actions.
        getCmyDetail();
        communityService.setOnJoinCmyCallback(this);
        communityService.setOnCmySignCallback(this);
        communityService.setQuitCmyCallback(this);
        communityService.setOnCiZhiCallback(this);
    }

    /**
     * Re-requests the community detail. Startup, join, sign, quit and every UserInfoEvent call it,
     * so the header, buttons and menu follow the current identity and login state.
     */
    public void getCmyDetail() {
        communityService.communityDetail(String.valueOf(id));
    }

    /**
     * Service hook: shows the loading dialog unless it is null or the activity is finishing, so no
     * dialog opens over a closing screen.
     */
    @Override
    public void loading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Matching hook that dismisses the loading dialog under the same two checks.
     */
    @Override
    public void complete() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    //加载社区详情 顶部显示
    @Override
    public void onCommunityDetailSuccess(String msg, CommunityResult data) {
        communityResult = data;
        // The login flag is read again on every response, so the user-info group appears only for
        // a logged-in user.
        isLogin = SP.getboolean("isLogin");
        groupUserMsg.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        DCImageLoader.loadRound(this, "https://img.example/" + data.getHeadImage(), ivUserHead);
        tvUserName.setText(data.getNickName());
        // Identity 0 means not joined: join is shown and sign is hidden. Identity 1 is a plain
        // member. Any other value gets a role label, xiao_ban_zhu for 2 and big_ban_zhu otherwise.
        Integer sectionIdentity = data.getSectionIdentity();
        if (sectionIdentity == 0) {
            btnJoin.setVisibility(View.VISIBLE);
            btnSign.setVisibility(View.GONE);
            //未加入的用户只显示举报和退出社区
            setMenuList(true, true, false,
                    false, false, false);
        } else if (sectionIdentity == 1) {
            btnJoin.setVisibility(View.GONE);
            tvUserShenFen.setVisibility(View.GONE);

            //显示举报和退出社区  ：其余隐藏
            setMenuList(true, true, false,
                    false, false, false);
        } else {
            btnJoin.setVisibility(View.GONE);
            tvUserShenFen.setVisibility(View.VISIBLE);
            tvUserShenFen.setText(data.getSectionIdentity() == 2 ?
                    getResources().getString(R.string.xiao_ban_zhu) :
                    getResources().getString(R.string.big_ban_zhu));

            //小板主只展示社区管理和辞职  ：其余隐藏
            if (sectionIdentity == 2 && menu != null &&
                    menu.getItem(0) != null &&
                    menu.getItem(1) != null &&
                    menu.getItem(3) != null && menu.getItem(4) != null) {
                menu.getItem(0).setVisible(false);  //举报
                menu.getItem(1).setVisible(false);  //退出
                menu.getItem(3).setVisible(false);  //banner
                menu.getItem(4).setVisible(false);  //发快讯
                setMenuList(false, false, true,
                        false, false, true);
            } else {
                //大板主全部显示 除了举报和退出
                setMenuList(false, false, true,
                        true, true, true);
            }
        }
        // The continue_sign_day text is filled with the streak count as a string, for example 7
        // gives "7".
        tvSignDay.setText(String.format(getString(R.string.continue_sign_day), String.valueOf(data.getContinueSignDay())));
        // Every joined identity sees the sign button. After today's sign-in it shows already_sign
        // and is disabled, so a second sign-in can't be sent until a later response reports
        // isTodaySign false.
        if (data.getSectionIdentity() != 0) {
            btnSign.setVisibility(View.VISIBLE);
            btnSign.setText(data.isTodaySign() ? getString(R.string.already_sign) : getString(R.string.sign));
            btnSign.setEnabled(!data.isTodaySign());    //禁用
        }
        ivV.setVisibility(View.VISIBLE);
        // Certification level 2 shows identity_v2, level 3 shows identity_v1, and any other level
        // hides the badge.
        if (data.getCertificationLevel() == 2) {
            ivV.setImageResource(R.drawable.identity_v2);
        } else if (data.getCertificationLevel() == 3) {
            ivV.setImageResource(R.drawable.identity_v1);
        } else {
            ivV.setVisibility(View.GONE);
        }

        // The cast needs getMedalList to return an ArrayList at runtime; the adapter then gets the
        // new list.
        medalList = (ArrayList<MedalBean>) data.getMedalList();
        cmyMedalAdapter.setDatas(medalList);

        DCImageLoader.load(this, "https://img.example/" + data.getSectionIcon(), ivIcon);
        tvName.setText(data.getSectionName());
        tvIntroduce.setText(data.getSectionIntro());
        // The join count goes into tvLikeNumber; each count is formatted by setReadTopicLikeCount.
        setReadTopicLikeCount(data.getReadCount(), tvYueDuNumber);
        setReadTopicLikeCount(data.getTopicCount(), tvTieZiNumber);
        setReadTopicLikeCount(data.getJoinCount(), tvLikeNumber);

        // Tells other subscribers this community's current identity, where 0 means not joined.
        JoinCmySuccessEvent joinCmySuccessEvent = new JoinCmySuccessEvent();
        joinCmySuccessEvent.setIsJoin(communityResult.getSectionIdentity());
        EventBus.getDefault().post(joinCmySuccessEvent);
    }

    //设置阅读量、帖子数、加入数
    public void setReadTopicLikeCount(int readCount, TextView tvYueDuNumber) {
        if (readCount > 9999) {
            BigDecimal bigDecimal = BigDecimalUtils.keepNumberBit(new BigDecimal(readCount), 1);
            tvYueDuNumber.setText(String.valueOf(bigDecimal + "万"));
        } else {
            tvYueDuNumber.setText(String.valueOf(readCount));
        }
    }

    //设置menu 是否显示
    public void setMenuList(boolean isJuBao, boolean isQuit, boolean isCmyManage,
                            boolean isBanner, boolean isSendKx, boolean isCiZhi) {
        if (menu != null &&
                menu.getItem(0) != null &&
                menu.getItem(1) != null &&
                menu.getItem(2) != null &&
                menu.getItem(3) != null
                && menu.getItem(4) != null && menu.getItem(5) != null) {
            menu.getItem(0).setVisible(isJuBao);  //举报
            menu.getItem(1).setVisible(isQuit);  //退出
            menu.getItem(2).setVisible(isCmyManage);  //社区管理
            menu.getItem(3).setVisible(isBanner);  //banner
            menu.getItem(4).setVisible(isSendKx);  //发快讯
            menu.getItem(5).setVisible(isCiZhi);  //辞职
        }
    }

    //加载banner成功
    @Override
    public void onBannerSuccess(List<BannerResult> data) {
        // Banner results go straight to initBanner, which picks the display by list size.
        initBanner(data);
    }

    /**
     * No banners show the default drawable on ivBanner with no click action. One banner loads into
     * ivBanner and opens entry 0 on click. Two or more go to the carousel, which has page
     * indicators and turns every 2000 ms.
     */
    private void initBanner(List<BannerResult> data) {
        if (data == null || data.size() == 0) {
            DCImageLoader.load(R.drawable.ic_cmy_default, ivBanner);
        } else if (data.size() == 1) {
            //只有一张轮播图  显示图片
            DCImageLoader.load(this, "https://img.example/" + data.get(0).getImageUrl(), ivBanner);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bannerJumpTo(data, 0);
                }
            });
        } else {
            banner.setPages(new CBViewHolderCreator<LocalImgCmyHolderView>() {
                @Override
                public LocalImgCmyHolderView createHolder() {
                    return new LocalImgCmyHolderView();
                }
            }, data).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            bannerJumpTo(data, position);
                        }
                    })
                    .startTurning(2 * 1000);
        }
    }

    //banner url 页面跳转
    public void bannerJumpTo(List<BannerResult> data, int position) {
        // A null or empty list opens nothing; the position comes from the click, so it indexes an
        // entry that was displayed.
        if (data == null || data.size() <= 0) {
            return;
        }
        BannerResult bannerResult = data.get(position);
        int linkType = bannerResult.getLinkType();  //1:app跳转  2:网页链接  3:bt头条链接  5跳转到签到，邀请好友页  6:带用户id的网页链接
        //跳转网页的url
        String linkUrl = bannerResult.getLinkUrl();
        Intent intent = null;
        switch (linkType) {
            case 1:
                //截取id
                try {
                    // For example linkUrl "12" opens TieZiDetailActivity with id 12, while a
                    // non-numeric value throws, leaves intent null and opens nothing.
                    int jumpId = Integer.parseInt(linkUrl);
                    intent = new Intent(this, TieZiDetailActivity.class);
                    intent.putExtra("id", jumpId);
                } catch (Exception e) {
                    // 非数字id时不跳转
                }
                break;
            case 2:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webtitle", bannerResult.getTitle());
                intent.putExtra("weburl", linkUrl);
                break;
            case 3:
                intent = new Intent(this, OkamiHotListActivity.class);
                intent.putExtra("webtitle", bannerResult.getTitle());
                intent.putExtra("weburl", linkUrl);
                intent.putExtra("bttPicPath", data.get(position).getImageUrl());
                break;
            case 5:
                // getUserInfo runs before isLogin is read, and a logged-out user gets the login
                // prompt instead. Here the activity is started directly, so intent stays null.
                getUserInfo();
                if (isLogin) {
                    if (linkUrl.equals(MyType.JUMP.DAILY_TASK.toString())) {
                        startActivity(DayTaskActivity.class);
                    } else if (linkUrl.equals(MyType.JUMP.INVITE_FRIENDS.toString())) {
                        startActivity(InviteFriendsActivity.class);
                    }
                } else {
                    goLoginDialog();
                }
                break;
            case 6:
                getUserInfo();
                if (isLogin) {
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webtitle", bannerResult.getTitle());
                    // The user id is appended to the link as is, for example link "x" and user id
                    // 42 give "x42".
                    intent.putExtra("weburl", linkUrl + userInfo.getId());
                } else {
                    goLoginDialog();
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onJoinCmySuccess(String msg) {
        // The join button is hidden at once; the re-fetched detail then sets the sign button, role
        // and menu for the new identity.
        btnJoin.setVisibility(View.GONE);
        getCmyDetail();
        com.dorvafen.android.commonlib.utils.T.show(msg);
        // Posts RefreshClassifyEvent with join true so other subscribers can update their
        // community lists.
        RefreshClassifyEvent refreshClassifyEvent = new RefreshClassifyEvent();
        refreshClassifyEvent.setJoin(true);
        EventBus.getDefault().post(refreshClassifyEvent);
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        //加载帖子返回
    }

    /**
     * Errors from every registered service end here and change nothing on screen.
     */
    @Override
    public void onError(int code, String msg) {
    }

    //签到成功
    @Override
    public void onCmySignSuccess(String msg) {
        // The re-fetch brings the disabled already_sign button and the new streak count.
        com.dorvafen.android.commonlib.utils.T.show(R.string.sign_success);
        getCmyDetail();
    }

    @Override
    public void onCiZhiSuccess(String msg) {
        // Resigning only shows the server message; the detail is not re-fetched here.
        com.dorvafen.android.commonlib.utils.T.show(msg);
    }

    //退出成功
    @Override
    public void onQuitCmySuccess(String msg) {
        // After quitting, the re-fetch returns the not-joined layout, and the RefreshClassifyEvent
        // with join false lets other subscribers update their lists.
        com.dorvafen.android.commonlib.utils.T.show(R.string.quit_cmy_success);
        getCmyDetail();

        RefreshClassifyEvent refreshClassifyEvent = new RefreshClassifyEvent();
        refreshClassifyEvent.setJoin(false);
        EventBus.getDefault().post(refreshClassifyEvent);
    }

    @OnClick({R.id.btnJoin, R.id.btnSign, R.id.ivFloatingEdit, R.id.viewLikeList})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btnJoin:
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    communityService.joinCmy(String.valueOf(id));
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.btnSign:
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    communityService.cmySign(String.valueOf(id));
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.ivFloatingEdit:
                getUserInfo();
                if (isLogin) {
                    Intent intent = new Intent(this, SendShortTextActivity.class);
                    // communityResult is set only by onCommunityDetailSuccess. Before the detail
                    // has loaded, or with a null identity, the post is opened without a
                    // community id.
                    if (communityResult != null && communityResult.getSectionIdentity() != null) {
                        intent.putExtra("name", communityResult.getSectionName());
                        intent.putExtra("id", communityResult.getId());
                    } else {
                        intent.putExtra("name", getString(R.string.more_like));
                    }
                    startActivity(intent);
                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewLikeList:
                // Only identities 2 and 3 can open the like list; before the detail loads, or for
                // other identities, the tap does nothing.
                if (communityResult != null && (communityResult.getSectionIdentity() == 2 || communityResult.getSectionIdentity() == 3)) {
                    //大小板主都可以查看点赞
                    Intent intent = new Intent(CommunityDetailActivity.this, CmyLikeListActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_community_detail, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        getUserInfo();
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (isLogin) {
            switch (item.getItemId()) {
                case R.id.itemBannerManage:
                    intent = new Intent(this, BannerManageActivity.class);
                    intent.putExtra("id", id);
                    break;
                case R.id.itemJuBaoBanZhu:
                    intent = new Intent(this, ReportBanZhuActivity.class);
                    intent.putExtra("cmyId", id);
                    break;
                case R.id.itemCmyManage:
                    if (communityResult == null) {
                        break;
                    }
                    intent = new Intent(this, CommunityManageDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("cmyIdentity", communityResult.getSectionIdentity());
                    break;
                case R.id.itemCiZhi:
                    if (communityResult == null) {
                        break;
                    }
                    String ciZhi = getString(R.string.sure_ci_zhi);
                    // Asks for confirmation with the community name filled into sure_ci_zhi; only
                    // the positive button sends ciZhi, and cancel just closes the dialog.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.ci_zhi)
                            .setMessage(String.format(ciZhi, communityResult.getSectionName()))
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    communityService.ciZhi(String.valueOf(id));
                                }
                            })
                            .show();
                    break;
                case R.id.itemQuitCmy:
                    if (communityResult == null) {
                        break;
                    }
                    //没加入社区，不能退出
                    if (communityResult.getSectionIdentity() != 0) {
                        ShowDialog.showMsgDialog(this, getString(R.string.sure_quit_cmy),
                                getString(R.string.cancel), getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                                    @Override
                                    public void onPositiveSuccess() {
                                        communityService.quitCmy(String.valueOf(id));
                                    }
                                });
                    } else {
                        com.dorvafen.android.commonlib.utils.T.show(R.string.no_join_cmy);
                    }
                    break;
                case R.id.itemSendKX:
                    // User info is read again from SP, and only certification level 3 may open
                    // SendKuaiXunActivity; other levels get a toast.
                    userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
                    if (userInfo.getCertificationLevel() == 3) { //3为官方认证
                        startActivity(SendKuaiXunActivity.class);
                    } else {
                        com.dorvafen.android.commonlib.utils.T.show(R.string.please_official_certification);
                    }
                    break;


            }
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            goLoginDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    //把当前界面登陆情况发生改变时 重新加载数据
    @Subscribe
    public void loginSuccess(UserInfoEvent loginSuccessEvent) {
        getCmyDetail();
    }

    /**
     * FragmentPagerAdapter calls getItem only for pages the fragment manager does not hold yet.
     * DaShenFragment therefore gets the identity as it was when the page was first created, 0 if
     * the detail had not arrived.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            L.e("i == " + i);
            Fragment fragment = null;
            // Positions 0 to 2 match the titles; getCount returns titles.length, which is 3, so
            // only those positions are asked for.
            switch (i) {
                case 0:
                    fragment = TalkOverFragment.newInstance(i, id);
                    break;
                case 1:
                    fragment = DaShenFragment.newInstance(i, id, communityResult == null ?
                            0 : communityResult.getSectionIdentity());
                    break;
                case 2:
                    fragment = HistoryFragment.newInstance(i, id);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
