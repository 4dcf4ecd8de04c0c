/*
 * Shows LikeResult rows fetched page by page from UserInfoService.likeList, with pull-to-refresh,
 * load-more and a per-row follow toggle. The activity is the service's callback for the list,
 * follow and cancel-follow requests. Refresh and load-more set pageNo and call myLikeList.
 * onMyLikeListSuccess then replaces or appends adapter data and records the page in loadedPageNo.
 * A follow tap stores the row in followLike and sets followPending. The success callbacks flip
 * that row's attention flag, redraw the list and post a UserInfoEvent, and complete() clears the
 * pending flag and stops the refresh indicators.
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
import com.dorvafen.android.btoutiao.adapter.MyLikeAdapter;
import com.dorvafen.android.btoutiao.event.LikeOrFollowEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyLikeActivity extends BaseUiActivity implements UserInfoService.OnMyLikeListCallback, UserInfoService.OnFollowUserCallback, UserInfoService.OnCancelFollowCallback {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvLikeList)
    RecyclerView rvLikeList;
    private MyLikeAdapter myLikeAdapter;
    /**
     * Starts as the empty list handed to the adapter; after each response this field refers to
     * that response's page list only.
     */
    private ArrayList<LikeResult> dataList = new ArrayList<>();
    /**
     * The page being requested; it only becomes loadedPageNo once a non-null response arrives.
     */
    private int pageNo = 1;
    /**
     * Load-more derives the next page from this, so a failed request repeats. After page 2
     * succeeds, load-more asks for 3; if that fails, the next load-more asks for 3 again.
     */
    private int loadedPageNo = 1;
    /**
     * Sent with each request and reused in the end-of-data test in onMyLikeListSuccess.
     */
    private int pageSize = 20;
    private UserInfoService userInfoService;
    /**
     * The row whose follow or unfollow request is in flight; it is assigned only in the follow
     * click handler.
     */
    private LikeResult followLike;
    /** Taps on follow are ignored while a follow request is pending. */
    private boolean followPending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.like_list);
        rvLikeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myLikeAdapter = new MyLikeAdapter(this, dataList, R.layout.item_my_like);
        myLikeAdapter.setOnFollowClickListener(new CmyLikeListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClickSuccess(LikeResult data, int position) {
                // A second tap while a request is pending is dropped; the flag is cleared only in
                // complete().
                if (followPending) {
                    return;
                }
                followPending = true;
                // The success callbacks update this row, even if the list has changed since.
                followLike = data;
                // The row's current flag picks the request: true sends cancelFollow, false sends
                // followUser. The flag itself changes only in the success callbacks.
                boolean attention = data.isAttention();
                if (attention) {
                    userInfoService.cancelFollow(String.valueOf(data.getUserId()));
                } else {
                    userInfoService.followUser(String.valueOf(data.getUserId()));
                }
            }
        });
        myLikeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<LikeResult>() {
            @Override
            public void onItemClick(LikeResult data, int position) {
                // A row tap opens the profile screen with the row's user id under the "id" extra.
                Intent intent = new Intent(MyLikeActivity.this,NewPersonalActivity.class);
                intent.putExtra("id",data.getUserId());
                startActivity(intent);
            }
        });
        rvLikeList.setAdapter(myLikeAdapter);
        // The first page is loaded through the refresh path, where onRefresh resets pageNo to 1.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Always one past the last page that loaded, not pageNo + 1, so a failed load-more
                // does not skip a page.
                pageNo = loadedPageNo + 1;
                myLikeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                myLikeList();
            }
        });
        // myLikeList and the follow handler both use userInfoService, so it must exist before
        // either runs.
        userInfoService = new UserInfoService();
        userInfoService.setOnMyLikeListCallback(this);
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
    }

    public void myLikeList() {
        userInfoService.likeList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        showContent();
    }

    @Override
    public void complete() {
        // Used for both refresh and load-more, so it finishes both indicators; it is also the only
        // place followPending is reset.
        followPending = false;
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onMyLikeListSuccess(HttpResultList<LikeResult> data) {
        // A null response changes nothing, so loadedPageNo keeps its old value and the next
        // load-more retries the same page.
        if (data != null) {
            loadedPageNo = pageNo;
            int count = data.getCount();
            // The cast requires the service to return an ArrayList; any other List type throws
            // ClassCastException here.
            dataList = (ArrayList<LikeResult>) data.getDataList();
            // Page 1 replaces the adapter's rows (refresh); later pages are appended.
            if (pageNo == 1) {
                myLikeAdapter.setDatas(dataList);
            } else {
                myLikeAdapter.addDatas(dataList);
            }
            // Example: count 45, pageSize 20. Page 2 gives 40 < 45, so loading continues; page 3
            // gives 60 >= 45, so load-more is closed.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // The empty view is shown only when the first page comes back empty.
            if (pageNo == 1 && dataList.size() == 0) {
                showEmpty();
            }
        }
    }

    @Override
    public void showEmpty() {
        containerLayout.show(0);
        // The empty view's action posts a LikeOrFollowEvent of type goViewPoint for other
        // subscribers and then closes this screen.
        containerLayout.setEmptyGo("您还没有粉丝哦~", "先去看看别人吧！》", new ContainerLayout.OnEmptyGoListener() {
            @Override
            public void onEmptyGo() {
                LikeOrFollowEvent event = new LikeOrFollowEvent();
                event.setType(event.goViewPoint);
                EventBus.getDefault().post(event);
                MyLikeActivity.this.finish();
            }
        });
    }

    @Override
    public void onFollowUserSuccess(String msg) {
        T.show(R.string.follow_success);
        // The stored row is changed in place and the whole list is redrawn, since no position is
        // kept. The UserInfoEvent lets other EventBus subscribers react to the change.
        followLike.setAttention(true);
        myLikeAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new UserInfoEvent());
    }

    @Override
    public void onCancelFollowSuccess(String msg) {
        T.show(R.string.cancel_follow);
        followLike.setAttention(false);
        myLikeAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new UserInfoEvent());
    }
}
