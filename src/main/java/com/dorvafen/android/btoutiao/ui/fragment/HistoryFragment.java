/*
 * Shows two paged history lists for one cmyId inside a tab layout. Tab 0 requests type 1 and tab 1
 * requests type 2. Selecting a tab or the pager's onLoadData triggers a refresh. The refresh
 * listener resets pageNo to 1, load-more advances from loadedPageNo, and history() sends the
 * request. onHistorySuccess replaces the rows on page 1, appends them on later pages, and ends
 * load-more once the total is covered. The ContainerLayout shows index 0 while loading and index 1
 * for an empty first page.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.CommunityHistoryAdapter;
import com.dorvafen.android.btoutiao.model.HistoryResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.HistoryService;
import com.dorvafen.android.btoutiao.ui.base.ViewPagerFragment;
import com.dorvafen.android.btoutiao.ui.callback.OnTabSelectedListener;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

public class HistoryFragment extends ViewPagerFragment implements HistoryService.OnHistoryCallback {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;

    private String[] titles;
    private ArrayList<HistoryResult> dataList = new ArrayList<>();
    /**
     * Defaults to 1 to match tab 0. The first added tab is selected before the listener exists, so
     * no selection event sets it.
     */
    private int type = 1;
    /**
     * pageNo is the page being requested. loadedPageNo is the last page that returned a non-null
     * list.
     */
    private int pageNo = 1, loadedPageNo = 1, pageSize = 20;
    private CommunityHistoryAdapter communityHistoryAdapter;
    private HistoryService historyService;
    private int cmyId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    public static Fragment newInstance(int type, int cmyId) {
        HistoryFragment historyFragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        historyFragment.setArguments(bundle);
        return historyFragment;
    }

    @Override
    protected void initView() {
        // getArguments() is non-null only when the fragment is created through newInstance.
        cmyId = getArguments().getInt("cmyId");
        titles = new String[]{
                getString(R.string.ben_ba_history),
                getString(R.string.project_history)
        };
        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }
        OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Changing type and then refreshing restarts paging at page 1 for the newly
                // selected history.
                switch (position) {
                    // 本吧日志
                    case 0:
                        type = 1;
                        smartRefresh.autoRefresh();
                        break;
                    // 项目日志
                    case 1:
                        type = 2;
                        smartRefresh.autoRefresh();
                        break;
                }
            }
        };
        // Registered after the tabs are added, so the automatic selection of the first tab fires
        // no callback.
        tab.addOnTabSelectedListener(onTabSelectedListener);

        rvHistory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        communityHistoryAdapter = new CommunityHistoryAdapter(getContext(), dataList, R.layout.item_community_history);
        rvHistory.setAdapter(communityHistoryAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Builds on the last page that loaded, so a failed request is retried at the same
                // page number.
                pageNo = loadedPageNo + 1;
                history();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                history();
            }
        });
        historyService = new HistoryService();
        historyService.setOnHistoryCallback(this);
    }

    @Override
    public void onLoadData() {
        // Initial load. autoRefresh runs onRefresh, which requests page 1 of the current type.
        smartRefresh.autoRefresh();
    }
    /**
     * Sends cmyId, the current type, pageNo and pageSize as strings. The page fields must already
     * be set by the refresh or load-more listener.
     */
    public void history() {
        if (type == 1) {
            historyService.historyList(String.valueOf(cmyId), String.valueOf(type), String.valueOf(pageNo), String.valueOf(pageSize));
        } else {
            historyService.historyList(String.valueOf(cmyId), String.valueOf(type), String.valueOf(pageNo), String.valueOf(pageSize));
        }
    }

    @Override
    public void onHistorySuccess(String msg, HttpResultList<HistoryResult> data) {
        // A null response or null list leaves rows, loadedPageNo and the load-more state as they
        // were.
        if (data != null && data.getDataList() != null) {
            loadedPageNo = pageNo;
            int count = data.getCount();
            dataList = (ArrayList<HistoryResult>) data.getDataList();
            // An empty first page shows index 1 but still reaches the adapter, so it clears the
            // old rows.
            if (pageNo == 1 && dataList.size() == 0) {
                containerLayout.show(1);
            }
            if (pageNo == 1) {
                communityHistoryAdapter.setDatas(dataList);
            } else {
                communityHistoryAdapter.addDatas(dataList);
            }
            // For example, page 3 of size 20 against a count of 45 gives 60 >= 45, so load-more is
            // closed.
            if ((pageNo * pageSize) >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // Besides resetting the container, this finishes whichever refresh or load-more animation
        // is running.
        containerLayout.show(0);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

}
