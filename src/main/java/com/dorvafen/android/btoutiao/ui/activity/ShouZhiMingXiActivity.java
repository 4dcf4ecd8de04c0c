/*
 * Shows a paged list of bill entries with pull-to-refresh and load-more. Every load goes through
 * getData, which asks the service for page pageNum with a page size of 10 and receives loading,
 * getBills and complete on this activity. Refresh resets to page 1, and load-more increments the
 * page before asking. getBills merges each result into mDatas, which holds all rows loaded so far
 * and is handed whole to the adapter.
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
import com.dorvafen.android.btoutiao.adapter.ShouZhiMingXiAdapter;
import com.dorvafen.android.btoutiao.model.BillResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;
import java.util.List;

public class ShouZhiMingXiActivity extends BaseUiActivity implements UserInfoService.OnBillCallback {
    @BindView(R.id.rvShouZhiMingXi)
    RecyclerView rvShouZhiMingXi;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private ShouZhiMingXiAdapter shouZhiMingXiAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    private List<BillResult> mDatas;
    private UserInfoService userInfoService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shou_zhi_ming_xi;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.shou_zhi_ming_xi);
        mDatas = new ArrayList<>();
        userInfoService = new UserInfoService();
        rvShouZhiMingXi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shouZhiMingXiAdapter = new ShouZhiMingXiAdapter(this, new ArrayList<>(), R.layout.item_shou_zhi_ming_xi);
        rvShouZhiMingXi.setAdapter(shouZhiMingXiAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum moves forward before the request, so getBills sees the same page number
                // that was asked for.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getData();
            }
        });
        // Triggers the refresh path once on open, so the first page loads through onRefresh just
        // like a manual pull.
        smartRefresh.autoRefresh();
    }

    private void getData() {
        userInfoService.bills("", pageNum, pageSize, this);
    }

    @Override
    public void getBills(HttpResultList<BillResult> data) {
        List<BillResult> dataList = data.getDataList();
        int count = data.getCount();
        // Stops load-more once the fetched pages cover the server's total: page 2 of size 10
        // against a count of 15 gives 20 >= 15, so no page 3 is offered.
        if (pageNum * pageSize >= count) {
            smartRefresh.setNoMoreData(true);
        }
        // Runs on any page that comes back with no rows, not only the first.
        if (dataList.size() == 0) {
            showEmpty();
        }
        // A first-page result replaces the list so a refresh does not append to old rows; later
        // pages append.
        if (pageNum == 1) {
            mDatas.clear();
        }
        mDatas.addAll(dataList);
        shouZhiMingXiAdapter.setDatas(mDatas);
    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
        // Ends both the load-more and refresh animations, because the same callback serves either
        // kind of request.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
}
