/*
 * Builds a recommendation screen from three network results: a banner carousel, a grid of
 * highlighted communities and a vertical list of big categories. initDataAndView creates the
 * services and adapters, registers this fragment as their callback and sends the first banner and
 * recommend requests. The replies arrive in onBannerSuccess and onCmyRecommendSuccess, which
 * replace the held lists and push them into the banner or the adapters. onRefresh sends both
 * requests again and resets paging, and complete stops the swipe spinner. Each banner tap is
 * dispatched on the page's link type to a post, a web page, a list, or screens that need a login.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.BigTypeAdapter;
import com.dorvafen.android.btoutiao.adapter.GoodAdapter;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.BigTypeEvent;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.model.CmyBigClassResult;
import com.dorvafen.android.btoutiao.model.CmyRecommendResult;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.EliteResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.BannerService;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityListActivity;
import com.dorvafen.android.btoutiao.ui.activity.DayTaskActivity;
import com.dorvafen.android.btoutiao.ui.activity.GoodCmyListActivity;
import com.dorvafen.android.btoutiao.ui.activity.InviteFriendsActivity;
import com.dorvafen.android.btoutiao.ui.activity.OkamiHotListActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.LocalImageHolderView;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：推荐
 *
 */
public class RecommendFragment extends BaseFragment
        implements BannerService.OnBannerCallback,
        CommunityService.OnCmyRecommendCallback,
        UserInfoService.OnFollowUserCallback,
        SwipeRefreshLayout.OnRefreshListener, CommunityService.OnEliteCallback {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.rvBigType)
    RecyclerView rvBigType;
    @BindView(R.id.gvGoodCommunity)
    GridView gvGoodCommunity;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private BannerService bannerService;
    /**
     * Replaced as a whole by onBannerSuccess; the banner click handler looks pages up here by
     * position, so it must hold the same list that was given to the banner.
     */
    private ArrayList<BannerResult> bannerList = new ArrayList<>();
    private GoodAdapter goodAdapter;
    /**
     * The grid click listener indexes this list by position, so onCmyRecommendSuccess reassigns it
     * together with goodAdapter.setDatas to keep the two in step.
     */
    private List<CommunityResult> communityHighList = new ArrayList<>();
    private CommunityService communityService;
    private ArrayList<EliteResult> communityEliteList = new ArrayList<>();
    private BigTypeAdapter bigTypeAdapter;
    private ArrayList<CmyBigClassResult> bigClassifyList = new ArrayList<>();
    /**
     * Paging state for eliteList: onRefresh sets pageNo back to 1 and noMore back to false, and
     * onEliteSuccess sets noMore once a page reaches the server's total count.
     */
    private int pageNo = 1;
    private int pageSize = 3;
    private boolean noMore;
    private UserInfoService userInfoService;
    public int followIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Stores the type in the arguments bundle under "type" and returns the new fragment.
     */
    public static RecommendFragment newInstance(int type) {
        RecommendFragment communityFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        communityFragment.setArguments(bundle);
        return communityFragment;
    }

    /**
     * The services and adapters are created before any request is sent, because the success
     * callbacks write straight into goodAdapter, bigTypeAdapter and banner.
     */
    @Override
    protected void initDataAndView() {
        bannerService = new BannerService();
        communityService = new CommunityService();
        userInfoService = new UserInfoService();
        goodAdapter = new GoodAdapter(getContext(), communityHighList);
        gvGoodCommunity.setAdapter(goodAdapter);
        gvGoodCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                intent.putExtra("id", communityHighList.get(position).getId());
                startActivity(intent);
            }
        });

        // With nested scrolling off, the category list moves with the enclosing NestedScrollView
        // instead of scrolling on its own.
        rvBigType.setNestedScrollingEnabled(false);
        rvBigType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        bigTypeAdapter = new BigTypeAdapter(getContext(), bigClassifyList, R.layout.item_big_type);
        bigTypeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CmyBigClassResult>() {
            @Override
            public void onItemClick(CmyBigClassResult data, int position) {
                Intent intent = new Intent(getContext(), CommunityListActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        rvBigType.setAdapter(bigTypeAdapter);
        bannerService.setOnBannerCallback(this);
        // The banner type is the 1-based position of COMMUNITY in BANNER_TYPE, sent as a string.
        bannerService.getBanner(String.valueOf(MyType.BANNER_TYPE.COMMUNITY.ordinal() + 1));

        // The callback is registered before cmyRecommend is called, so the reply reaches
        // onCmyRecommendSuccess.
        communityService.setOnCmyRecommendCallback(this);
        communityService.cmyRecommend();
        userInfoService.setOnFollowUserCallback(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTabSelectColor));
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Requests page pageNo of pageSize entries; the reply is read in onEliteSuccess.
     */
    public void eliteList() {
        communityService.eliteList(pageNo, pageSize);
    }

    /**
     * Sends the same two requests as initDataAndView; the spinner is only stopped in complete.
     */
    @Override
    public void onRefresh() {
        bannerService.getBanner(String.valueOf(MyType.BANNER_TYPE.COMMUNITY.ordinal() + 1));
        communityService.cmyRecommend();
        noMore = false;
        pageNo = 1;
    }

    /**
     * The icon and the first "more" link both open the good-community list; the third link posts a
     * BigTypeEvent on the default EventBus for its subscribers to handle.
     */
    @OnClick({R.id.ivRightOne, R.id.tvMoreOne, R.id.tvMoreThree})
    public void click(View view){
        switch (view.getId()) {
            case R.id.ivRightOne:
            case R.id.tvMoreOne:
                startActivity(GoodCmyListActivity.class);
                break;
            case R.id.tvMoreThree:
                EventBus.getDefault().post(new BigTypeEvent());
                break;
        }
    }

    @Override
    public void onBannerSuccess(List<BannerResult> data) {
        // The cast assumes the service hands over an ArrayList; any other List type would throw
        // ClassCastException here.
        bannerList = (ArrayList<BannerResult>) data;
        initBanner();
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // With no pages the banner is left exactly as it was, so a refresh that returns nothing
        // keeps the old pages on screen.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        //设置图片集合
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, bannerList)
                //设置指示器位置（左、中、右）
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });

        // Automatic turning every 2000 ms starts only when there are two or more pages.
        if (bannerList.size() != 0 && bannerList.size() != 1) {
            //设置轮播
            banner.startTurning(2000);
        }

        //点击事件
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (bannerList == null || bannerList.size() <= 0) {
                    return;
                }
                BannerResult bannerResult = bannerList.get(position);
                int linkType = bannerResult.getLinkType();
                String linkUrl = bannerResult.getLinkUrl();
                Intent intent = null;
                switch (linkType) {
                    case 1://帖子详情
                        // For a post, linkUrl must parse as an int; on failure (for example a
                        // non-numeric or null value) the exception is swallowed, intent stays null
                        // and nothing opens.
                        int postId = 0;
                        try {
                            postId = Integer.parseInt(linkUrl);
                            intent = new Intent(getActivity(), TieZiDetailActivity.class);
                            intent.putExtra("id", postId);
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("webtitle", bannerResult.getTitle());
                        intent.putExtra("weburl", linkUrl);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), OkamiHotListActivity.class);
                        intent.putExtra("webtitle", bannerResult.getTitle());
                        intent.putExtra("weburl", linkUrl);
                        intent.putExtra("bttPicPath", bannerList.get(position).getImageUrl());
                        break;
                    // Type 5 starts DayTaskActivity or InviteFriendsActivity by matching linkUrl
                    // against the JUMP names; any other linkUrl does nothing, and a user who is
                    // not logged in gets the login dialog.
                    case 5:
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
                            intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("webtitle", bannerResult.getTitle());
                            // The user's id is appended to the URL text: a linkUrl ending in
                            // "uid=" with id 42 becomes one ending in "uid=42".
                            intent.putExtra("weburl", linkUrl + userInfo.getId());
                        } else {
                            goLoginDialog();
                        }
                        break;
                }
                // Unknown link types, type 5, a failed parse and the not-logged-in branches all
                // leave intent null, so no activity starts here.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCmyRecommendSuccess(CmyRecommendResult cmyRecommendResult) {
        // A null result changes nothing; otherwise both lists are replaced and handed to their
        // adapters.
        if (cmyRecommendResult != null) {
            communityHighList = cmyRecommendResult.getCommunityHighList();
            bigClassifyList = (ArrayList<CmyBigClassResult>) cmyRecommendResult.getBigClassifyList();
            goodAdapter.setDatas(communityHighList);
            bigTypeAdapter.setDatas(bigClassifyList);
        }
    }

    @Override
    public void onEliteSuccess(String msg, HttpResultList<EliteResult> data) {
        // Only the end-of-data check runs here: with pageSize 3 and pageNo 2, six entries are
        // covered, so a count of 6 or less shows the no-more toast and sets noMore.
        if (data != null && data.getDataList() != null) {
            ArrayList<EliteResult> dataList = (ArrayList<EliteResult>) data.getDataList();
            int count = data.getCount();
            if (pageNo * pageSize >= count) {
                T.show(R.string.no_more_recommend);
                noMore = true;
            }
        }
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh animation once a request finishes.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFollowUserSuccess(String msg) {

    }
}
