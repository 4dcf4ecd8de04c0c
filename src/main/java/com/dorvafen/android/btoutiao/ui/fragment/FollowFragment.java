/*
 * Switches between two panels: the user's followed communities in a paged, pull-to-refresh list,
 * and a recommendation panel where communities can be joined or quit. The stored login flag picks
 * the first panel. An empty followed list or a logout event brings back the recommendations, and
 * the confirm button returns to the followed list only once something has been joined. Followed
 * pages advance from loadedPageNo, which moves only when a non-empty page arrives. Recommendations
 * page by recPageNo in threes. followIndex carries the tapped row from the join click to the join
 * or quit callback, which flips that row's joined flag.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CommunityListAdapter;
import com.dorvafen.android.btoutiao.adapter.CommunityRecFollowAdapter;
import com.dorvafen.android.btoutiao.event.LoginOutEvent;
import com.dorvafen.android.btoutiao.event.RefreshClassifyEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.dialog.LoadingDialog;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FollowFragment extends BaseFragment implements CommunityService.OnCmyListCallback, CommunityService.OnRecommendCmyCallback, CommunityService.OnJoinCmyCallback, CommunityService.OnQuitCmyCallback {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.viewRecommend)
    ConstraintLayout viewRecommend;
    @BindView(R.id.rvRecFollow)
    RecyclerView rvRecFollow;
    @BindView(R.id.rvCmyList)
    RecyclerView rvCmyList;
    @BindView(R.id.tvSure)
    TextView tvSure;

    private ArrayList<CommunityResult> dataList = new ArrayList<>();
    private ArrayList<CommunityResult> recommendList = new ArrayList<>();
    /**
     * The page being requested. loadedPageNo is the last page that actually returned rows.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    private int recPageNo = 1;
    private int recPageSize = 3;
    /**
     * Set once a recommendation page would pass the reported total. After that, tvChangeAnother
     * only shows a toast until a logout resets it.
     */
    private boolean noMore = false;
    private CommunityListAdapter cmyListAdapter;
    private CommunityRecFollowAdapter communityRecFollowAdapter;
    private CommunityService communityService;
    /**
     * True once any recommendation has been joined. It gates the confirm button and the button's
     * enabled color.
     */
    private boolean isHaveFollow;
    /**
     * Total reported by the last recommendation response. Note that onCmyListSuccess uses its own
     * local count instead.
     */
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    public static FollowFragment newInstance(int type) {
        FollowFragment followFragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        followFragment.setArguments(bundle);
        return followFragment;
    }

    @Override
    protected void initDataAndView() {
        // The login flag is read once here for the initial panel. The join click reads it again
        // each time.
        isLogin = SP.getboolean("isLogin");
        loadingDialog = new LoadingDialog(getContext());
        communityService = new CommunityService();
        communityService.setOnCmyListCallback(this);
        communityService.setOnRecommendCmyCallback(this);
        communityService.setOnJoinCmyCallback(this);
        communityService.setQuitCmyCallback(this);
        if (isLogin) {
            smartRefresh.setVisibility(View.VISIBLE);
            viewRecommend.setVisibility(View.GONE);
            // autoRefresh goes through onRefresh below, so it requests page 1 of the followed
            // list.
            smartRefresh.autoRefresh();
        } else {
            smartRefresh.setVisibility(View.GONE);
            viewRecommend.setVisibility(View.VISIBLE);
            recommendCmyList();
        }
        initFollowList();
        initRecommend();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Building on loadedPageNo means a failed or empty page is asked for again. For
                // example, with loadedPageNo 2 the next load-more requests 3, and if 3 never
                // succeeds the following one requests 3 again.
                pageNo = loadedPageNo + 1;
                followCmyList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                followCmyList();
            }
        });
    }

    /**
     * 已加入板块列表
     */
    public void initFollowList() {
        rvCmyList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        cmyListAdapter = new CommunityListAdapter(getContext(), dataList, R.layout.item_community_list);
        cmyListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(CommunityResult data, int position) {
                Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        rvCmyList.setAdapter(cmyListAdapter);
    }
    // 关注板块列表
    public void followCmyList() {
        // The user id comes from the stored userInfo object. If none is stored, no request is
        // sent.
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        if (userInfo != null) {
            communityService.getFollowCmyList(1, "", String.valueOf(userInfo.getId()), String.valueOf(pageNo), String.valueOf(pageSize));
        }
    }

    /**
     * 板块推荐
     */
    public void initRecommend() {
        // Turns off nested scrolling so this list does not pass its scroll on to an enclosing
        // scrolling parent.
        rvRecFollow.setNestedScrollingEnabled(false);
        rvRecFollow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        communityRecFollowAdapter = new CommunityRecFollowAdapter(getContext(), recommendList, R.layout.item_community_rec_follow);
        communityRecFollowAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(CommunityResult data, int position) {
                Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        communityRecFollowAdapter.setOnJoinClickListener(new CommunityRecFollowAdapter.OnJoinClickListener() {
            @Override
            public void onJoinClick(int position, CommunityResult data) {
                isLogin = SP.getboolean("isLogin");
                // Remembers the tapped position so onJoinCmySuccess or onQuitCmySuccess can update
                // the same row.
                followIndex = position;
                if (isLogin) {
                    // A null getJoined() counts as not joined.
                    Boolean joined = data.getJoined();
                    if (Boolean.TRUE.equals(joined)) {
                        communityService.quitCmy(String.valueOf(data.getId()));
                    } else {
                        communityService.joinCmy(String.valueOf(data.getId()));
                    }
                } else {
                    goLoginDialog();
                }
            }
        });
        rvRecFollow.setAdapter(communityRecFollowAdapter);
    }
    // 推荐板块列表
    public void recommendCmyList() {
        communityService.recommendCmyList(String.valueOf(recPageNo), String.valueOf(recPageSize));
    }

    // 换个推荐
    // 确定
    @OnClick({R.id.tvChangeAnother, R.id.tvSure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvChangeAnother:
                // Once noMore is set, the next page is never requested. loginOut is the only place
                // that clears noMore and recPageNo.
                if (noMore) {
                    T.show(R.string.no_more_recommend);
                    noMore = true;
                } else {
                    recPageNo++;
                    recommendCmyList();
                }
                break;
            case R.id.tvSure:
                // Staying on the recommendations is enforced here. isHaveFollow turns true only in
                // onJoinCmySuccess.
                if (isHaveFollow) {
                    viewRecommend.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    smartRefresh.autoRefresh();
                } else {
                    T.show(R.string.no_have_join_cmy);
                }
                break;
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void loginSuccess(UserInfoEvent userInfoEvent) {
        L.e("登录成功");
        // Only triggers a refresh. The panel visibility is then set by onCmyListSuccess for either
        // outcome.
        smartRefresh.autoRefresh();
    }

    @Subscribe
    public void loginOut(LoginOutEvent loginOutEvent) {
        smartRefresh.setVisibility(View.GONE);
        viewRecommend.setVisibility(View.VISIBLE);
        // Restarts recommendations from the first page, so "change another" works again after a
        // logout.
        recPageNo = 1;
        noMore = false;
        recommendCmyList();
    }

    @Subscribe
    public void cancelFollowCmy(RefreshClassifyEvent refreshClassifyEvent) {
        smartRefresh.autoRefresh();
    }

    @Override
    public void loading() {
    }

    @Override
    public void complete() {
        // Both refresh and load-more are finished, whichever of the two was running.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onCmyListSuccess(String msg, HttpResultList<CommunityResult> data) {
        // Any null or empty response, on any page, shows the recommendation panel, greys the
        // confirm button and reloads recommendations.
        if (data.getDataList() == null || data.getDataList().size() == 0) {
            viewRecommend.setVisibility(View.VISIBLE);
            smartRefresh.setVisibility(View.GONE);
            tvSure.setTextColor(context.getResources().getColor(R.color.colorDisableTextBlack));
            isHaveFollow = false;
            recommendCmyList();
        } else {
            // The page counts as loaded only here, which is what the next load-more builds on.
            loadedPageNo = pageNo;
            viewRecommend.setVisibility(View.GONE);
            smartRefresh.setVisibility(View.VISIBLE);
            int count = data.getCount();
            // dataList now holds only this page. The adapter keeps the accumulated rows through
            // addDatas.
            dataList = (ArrayList<CommunityResult>) data.getDataList();
            if (pageNo == 1) {
                cmyListAdapter.setDatas(dataList);
            } else {
                cmyListAdapter.addDatas(dataList);
            }
            // Stops load-more when the pages requested cover the total. For example, page 2 with
            // size 20 against a count of 35 gives 40 >= 35, so there is no more data.
            if ((pageNo * pageSize) >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onRecommendCmySuccess(String msg, HttpResultList<CommunityResult> data) {
        // A null or empty recommendation page changes nothing: the list, count and noMore all keep
        // their values.
        if (data.getDataList() != null && data.getDataList().size() != 0) {
            count = data.getCount();
            recommendList = (ArrayList<CommunityResult>) data.getDataList();
            // A page is shown only while it stays within the total. With count 10 and size 3, page
            // 3 gives 9 and is shown, while page 4 gives 12 > 10, so it shows the toast and sets
            // noMore.
            if (recPageNo * recPageSize > count) {
                T.show(R.string.no_more_recommend);
                noMore = true;
            } else {
                communityRecFollowAdapter.setDatas(recommendList);
            }
        }
    }

    /**
     * Position of the last join or quit click inside the recommendation adapter's list.
     */
    private int followIndex;
    @Override
    public void onJoinCmySuccess(String msg) {
        T.show(R.string.join_cmy_success);
        // Joining anything enables the confirm button by switching it to the normal text color.
        tvSure.setTextColor(context.getResources().getColor(R.color.colorSecondTextBlack));
        ((CommunityResult) communityRecFollowAdapter.getDatas().get(followIndex)).setJoined(true);
        isHaveFollow = true;
        communityRecFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQuitCmySuccess(String msg) {
        T.show(R.string.quit_cmy_success);
        ((CommunityResult) communityRecFollowAdapter.getDatas().get(followIndex)).setJoined(false);
        communityRecFollowAdapter.notifyDataSetChanged();
        List<CommunityResult> datas = communityRecFollowAdapter.getDatas();
        // Stops at the first row still joined, leaving isHaveFollow true and tvSure's color as it
        // was. If no row is joined, the loop ends with isHaveFollow false and the next line greys
        // the button.
        for (CommunityResult data : datas) {
            isHaveFollow = Boolean.TRUE.equals(data.getJoined());
            if (isHaveFollow) {
                return;
            }
        }
        tvSure.setTextColor(isHaveFollow ? context.getResources().getColor(R.color.colorSecondTextBlack) : context.getResources().getColor(R.color.colorDisableTextBlack));
    }
}
