/*
 * Lists the users the current user follows, with pull-to-refresh, paged load-more and unfollow.
 * SmartRefreshLayout callbacks set pageNo and call followList. UserInfoService answers through
 * onMyLikeListSuccess, which replaces the adapter's rows for page 1 and appends them for later
 * pages. Unfollowing is a three-step chain: a row tap stores tappedResult, confirming the dialog
 * copies it to followResult and sends cancelFollow, and onCancelFollowSuccess removes that row and
 * posts a UserInfoEvent. Tapping a row body opens NewPersonalActivity with the user's id.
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
import com.dorvafen.android.btoutiao.adapter.MyFollowAdapter;
import com.dorvafen.android.btoutiao.event.LikeOrFollowEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseUiActivity implements UserInfoService.OnMyLikeListCallback, UserInfoService.OnCancelFollowCallback {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvFollowList)
    RecyclerView rvFollowList;

    private UserInfoService userInfoService;
    private MyFollowAdapter myFollowAdapter;
    private ArrayList<LikeResult> dataList = new ArrayList<>();

    /**
     * Pages are 1-based. Refresh resets to 1, and load-more requests the page after the last loaded.
     */
    private int pageNo = 1;
    /**
     * Last page that actually arrived. It is only advanced in onMyLikeListSuccess, so a load-more
     * that returns nothing asks for the same page again next time.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * Remembered when an unfollow is confirmed so onCancelFollowSuccess knows which row to remove.
     */
    private LikeResult followResult;
    /**
     * Row whose follow button was tapped most recently. It is overwritten on every tap, even if
     * the dialog is then cancelled.
     */
    private LikeResult tappedResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initDataAndView() {

        toolbar.setTitle(R.string.my_follow);

        rvFollowList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myFollowAdapter = new MyFollowAdapter(this, dataList, R.layout.item_my_like);
        myFollowAdapter.setOnFollowClickListener(new CmyLikeListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClickSuccess(LikeResult data, int position) {
                // Records the row before opening the dialog, because the dialog callback only
                // receives the user id.
                MyFollowActivity.this.tappedResult = data;
                showMsgDialog(data.getUserId());
            }
        });
        myFollowAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<LikeResult>() {
            @Override
            public void onItemClick(LikeResult data, int position) {
                Intent intent = new Intent(MyFollowActivity.this, NewPersonalActivity.class);
                intent.putExtra("id", data.getUserId());
                startActivity(intent);
            }
        });
        rvFollowList.setAdapter(myFollowAdapter);

        // Starts the first load through the refresh listener path, which resets pageNo to 1.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, loadedPageNo is 2, so this requests
                // page 3.
                pageNo = loadedPageNo + 1;
                followList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                followList();
            }
        });

        userInfoService = new UserInfoService();
        userInfoService.setOnMyLikeListCallback(this);
        userInfoService.setOnCancelFollowCallback(this);

    }

    public void showMsgDialog(int userId) {
        ShowDialog.showMsgDialog(this, getString(R.string.sure_cancel_follow), getString(R.string.cancel), getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
            @Override
            public void onPositiveSuccess() {
                // Copies the row only on confirmation, so a cancelled dialog leaves followResult
                // unchanged.
                followResult = tappedResult;
                userInfoService.cancelFollow(String.valueOf(userId));
            }
        });
    }

    //关注列表
    public void followList() {
        // Sends the page number and page size as strings; the response arrives in
        // onMyLikeListSuccess.
        userInfoService.followList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        // Called when a request starts; it switches to the content view instead of showing a
        // loading dialog.
        showContent();
    }

    @Override
    public void complete() {
        // Ends both the refresh and load-more indicators, since either one may have started the
        // request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    //我的关注列表
    @Override
    public void onMyLikeListSuccess(HttpResultList<LikeResult> body) {
        if (body != null) {
            loadedPageNo = pageNo;
            int count = body.getCount();
            // The field is reassigned to this page's rows only; the adapter keeps the full
            // accumulated list.
            dataList = (ArrayList<LikeResult>) body.getDataList();
            if (pageNo == 1) {
                myFollowAdapter.setDatas(dataList);
            } else {
                myFollowAdapter.addDatas(dataList);
            }
            // Stops load-more once the requested pages cover the total. Example with pageSize 20
            // and count 45: page 2 gives 40 < 45, so more is allowed; page 3 gives 60 >= 45, so no
            // more data.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }

            // Only an empty first page switches to the empty view.
            if (pageNo == 1 && dataList.size() == 0) {
                showEmpty();
            }
        }

    }

    @Override
    public void showEmpty() {

        // Shows the empty state with a link. Tapping the link posts a goCommunity
        // LikeOrFollowEvent and closes this screen.
        containerLayout.show(0);
        containerLayout.setEmptyGo("您还没有任何关注哦~", "快去社区逛逛吧！》", new ContainerLayout.OnEmptyGoListener() {
            @Override
            public void onEmptyGo() {
                LikeOrFollowEvent likeOrFollowEvent = new LikeOrFollowEvent();
                likeOrFollowEvent.setType(likeOrFollowEvent.goCommunity);
                EventBus.getDefault().post(likeOrFollowEvent);
                finish();
            }
        });
    }

    @Override
    public void onCancelFollowSuccess(String msg) {
        T.show(R.string.cancel_follow);
        // Removes the confirmed row, then refreshes the list so it disappears.
        myFollowAdapter.removeData(followResult);
        myFollowAdapter.notifyDataSetChanged();

        //关注、取消关注通知
        EventBus.getDefault().post(new UserInfoEvent());
    }
}
