/*
 * Shows a paged list of the user's withdrawal records with pull-to-refresh and load-more. Both
 * gestures set pageNum and call getDatas. The service answers in onTibiJilu, which replaces the
 * shared list on page 1 and appends to it otherwise. complete ends whichever gesture is running.
 * autoRefresh at startup triggers the first page load.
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
import com.dorvafen.android.btoutiao.adapter.TiBiJiLuAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TibiJiluResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提币记录
 */
public class TiBiJiLuActivity extends BaseUiActivity implements UserInfoService.OnTibiJiluCallback {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private TiBiJiLuAdapter tiBiJiLuAdapter;
    private UserInfoService userInfoService;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Accumulated records across pages. The adapter is handed this same list after every response.
     */
    private List<TibiJiluResult> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tibi_jilu;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.ti_bi_record);
        mList = new ArrayList<>();
        userInfoService = new UserInfoService();
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with its own empty list. The real data is supplied later through setDatas.
        tiBiJiLuAdapter = new TiBiJiLuAdapter(this, new ArrayList<TibiJiluResult>(), R.layout.item_tibi_jilu);
        recyclerview.setAdapter(tiBiJiLuAdapter);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page, while refresh returns to page 1. The request
                // reads pageNum at call time.
                pageNum++;
                getDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getDatas();
            }
        });
        smartRefresh.autoRefresh();
    }


    private void getDatas() {
        userInfoService.getTibiJilu(pageNum, pageSize, this);
    }

    @Override
    public void onTibiJilu(HttpResultList<TibiJiluResult> data) {
        // A null list shows the empty state and leaves the current items unchanged.
        if (data.getDataList() == null) {
            showEmpty();
        } else {
            List<TibiJiluResult> datas = data.getDataList();
            // An empty page shows the empty state but still goes through the paging steps below.
            if (datas.size() == 0) {
                showEmpty();
            }

            int count = data.getCount();
            // Stops load-more once the pages fetched cover the total. For example, on page 2 with
            // size 10 and a total of 15, 20 >= 15, so there is no more data.
            if (pageNum * pageSize >= count) {
                smartRefresh.setNoMoreData(true);
            }

            // Page 1 replaces the list, and any later page appends to it.
            if (pageNum == 1) {
                mList.clear();
            }

            mList.addAll(datas);
            tiBiJiLuAdapter.setDatas(mList);
        }
    }

    @Override
    public void loading() {
        showContent();
    }

    @Override
    public void complete() {
        // Both finish calls are made because complete does not know which gesture started the
        // request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        showContent();
    }
}
