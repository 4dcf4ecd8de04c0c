/*
 * Shows the user's growth history as a paged list with pull-to-refresh and load-more. The first
 * load and both gestures call growUpHistory with pageNo; onGrowUpSuccess replaces rows for page 1
 * and appends them for later pages. pageNo is the page asked for and loadedPageNo the last page
 * that came back, so a failed load-more asks for the same page again. complete ends both the
 * refresh and load-more indicators, whichever gesture ran.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.GrowUpRecordAdapter;
import com.dorvafen.android.btoutiao.model.GrowUpHistoryResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

public class GrowUpRecordActivity extends BaseUiActivity implements UserInfoService.OnGrowUpCallback {

    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.rvGrowUp)
    RecyclerView rvGrowUp;

    private GrowUpRecordAdapter growUpRecordAdapter;
    private UserInfoService userInfoService;
    private ArrayList<GrowUpHistoryResult> dataList = new ArrayList<>();
    /**
     * Pages start at 1 and hold 20 rows each.
     */
    private int pageNo = 1, loadedPageNo = 1, pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grow_up_record;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.grow_up_record);
        rvGrowUp.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        growUpRecordAdapter = new GrowUpRecordAdapter(this,dataList,R.layout.item_grow_up_record);
        rvGrowUp.setAdapter(growUpRecordAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Builds on loadedPageNo, not pageNo, so after a failed page 3 the next swipe asks
                // for 3 again instead of 4.
                pageNo = loadedPageNo + 1;
                growUpHistory();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                growUpHistory();
            }
        });
        userInfoService = new UserInfoService();
        userInfoService.setOnGrowUpCallback(this);
        growUpHistory();
    }

    public void growUpHistory(){
        userInfoService.growUpHistory(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
        // Both finish calls are made on every completion, since this callback does not know which
        // gesture started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onGrowUpSuccess(HttpResultList<GrowUpHistoryResult> data, String msg) {
        // A null list leaves the rows and both page counters untouched.
        if (data.getDataList() != null){
            // The requested page is committed only once its rows arrive.
            loadedPageNo = pageNo;
            int count = data.getCount();
            // The cast needs the service to return an ArrayList.
            dataList = (ArrayList<GrowUpHistoryResult>) data.getDataList();
            // A first page that returns no rows shows the empty state.
            if (pageNo == 1 && dataList.size() == 0) {
                showEmpty();
            }
            if (pageNo == 1) {
                growUpRecordAdapter.setDatas(dataList);
            } else {
                growUpRecordAdapter.addDatas(dataList);
            }
            // With count 45, page 2 gives 40, below 45, so loading continues; page 3 gives 60 and
            // turns off further load-more.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
