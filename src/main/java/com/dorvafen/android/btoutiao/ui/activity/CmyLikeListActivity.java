/*
 * Lists LikeResult rows for the community id passed in the "id" extra, with paging and a follow
 * toggle on each row. Refresh and load-more fetch pages through CommunityService and fill the
 * adapter in onLikeListSuccess. A follow tap sends followUser or cancelFollow through
 * UserInfoService and, on success, updates the tapped row's attention status. followPending and
 * followLike tie a tap to its response, and complete clears the pending flag. Tapping elsewhere on
 * a row opens NewPersonalActivity for that user.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CmyLikeListAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;

public class CmyLikeListActivity extends BaseUiActivity implements CommunityService.OnLikeListCallback,
        UserInfoService.OnFollowUserCallback, UserInfoService.OnCancelFollowCallback {

    @BindView(R.id.rvLikeList)
    RecyclerView rvLikeList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private ArrayList<LikeResult> dataList = new ArrayList<>();
    private CmyLikeListAdapter cmyLikeListAdapter;
    private CommunityService communityService;
    private int cmyId;
    /**
     * pageNo is the page being requested and loadedPageNo the last page received, so a load-more
     * after a failure asks for the same page again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    private UserInfoService userInfoService;
    /**
     * Only one pending follow request is tracked. Further taps are ignored until it completes.
     */
    private LikeResult followLike;
    /**
     * Set on a tap and cleared only in complete; while it is true, further follow taps are
     * dropped.
     */
    private boolean followPending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like_list;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.community_like_list);
        setCmyViewStatusOrToolbar();
        cmyId = getIntent().getIntExtra("id", 0);
        rvLikeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cmyLikeListAdapter = new CmyLikeListAdapter(this, dataList, R.layout.item_cmy_like_list);
        cmyLikeListAdapter.setOnFollowClickListener(new CmyLikeListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClickSuccess(LikeResult likeResult, int position) {
                if (followPending) {
                    return;
                }
                followPending = true;
                followLike = likeResult;
                // Status 1 sends followUser and any other status sends cancelFollow, so a row goes
                // from 1 to 2 or 3 on follow and back to 1 on cancel.
                if (likeResult.getAttentionStatus() == 1) {
                    userInfoService.followUser(String.valueOf(likeResult.getUserId()));
                } else {
                    userInfoService.cancelFollow(String.valueOf(likeResult.getUserId()));
                }
            }
        });
        cmyLikeListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<LikeResult>() {
            @Override
            public void onItemClick(LikeResult likeResult, int position) {
                Intent intent = new Intent(CmyLikeListActivity.this, NewPersonalActivity.class);
                intent.putExtra("id" , likeResult.getUserId());
                startActivity(intent);
            }
        });
        rvLikeList.setAdapter(cmyLikeListAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page follows the last loaded one: after page 2 arrives, this asks for
                // page 3.
                pageNo = loadedPageNo + 1;
                likeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                likeList();
            }
        });
        communityService = new CommunityService();
        communityService.setOnLikeListCallback(this);

        userInfoService = new UserInfoService();
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
    }

    public void likeList() {
        communityService.cmyLikeList(String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(cmyId));
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {
        // complete is this class's only implementation for all its callback interfaces, so it both
        // releases the follow gate and ends the refresh and load-more animations.
        followPending = false;
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onLikeListSuccess(HttpResultList<LikeResult> data) {
        if (data != null) {
            // loadedPageNo advances only when a page actually arrives.
            loadedPageNo = pageNo;
            int count = data.getCount();
            dataList = new ArrayList<>();
            dataList = (ArrayList<LikeResult>) data.getDataList();
            if (dataList.size() == 0) {
                containerLayout.show(0);
            }
            // Page 1 replaces all rows; later pages append.
            if (pageNo == 1) {
                cmyLikeListAdapter.setDatas(dataList);
            } else {
                cmyLikeListAdapter.addDatas(dataList);
            }
            // With pageSize 20 and a count of 30, page 1 (20 < 30) keeps loading enabled and page
            // 2 (40 >= 30) turns it off.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onFollowUserSuccess(String msg) {
        T.show(R.string.follow_success);
        // The new status depends on beingAttention: 1 gives 2, and any other value gives 3.
        int beingAttention = followLike.getBeingAttention();
        followLike.setAttentionStatus(beingAttention == 1 ? 2 : 3);
        // Every row is redrawn, because the tapped position is not kept.
        cmyLikeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelFollowSuccess(String msg) {
        T.show(R.string.cancel_follow);
        // Cancel always resets the row to 1, so the next tap sends followUser again.
        followLike.setAttentionStatus(1);
        cmyLikeListAdapter.notifyDataSetChanged();
    }
}
