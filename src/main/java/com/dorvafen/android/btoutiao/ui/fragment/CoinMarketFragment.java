/*
 * Lists coin markets in pages of 100 with pull-to-refresh and load-more, inside a
 * MarketListActivity whose searchStr supplies the filter. initDataAndView wires the adapter and
 * the refresh listener, then starts an automatic refresh. Each refresh or load-more sets pageNo
 * and calls getData, and FindService answers through onCoinList, loading and complete. mDatas
 * collects the rows of every loaded page and is handed to the adapter whole after each non-empty
 * result. Tapping a row opens CoinDetailsActivity with the coin object as an extra.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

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
import com.dorvafen.android.btoutiao.adapter.CoinMarketAdapter;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.activity.CoinDetailsActivity;
import com.dorvafen.android.btoutiao.ui.activity.MarketListActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：交易市场
 */
public class CoinMarketFragment extends BaseFragment  implements FindService.OnCoinListCallback{


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private CoinMarketAdapter coinMarketAdapter;
    private ArrayList<CoinResult> mDatas;
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pagesize = 100;
    private MarketListActivity parentActivity;

    private boolean isFrist = true;
    private boolean isDetails = false;
    private FindService findService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allcoin;
    }


    @Override
    protected void initDataAndView() {
        mDatas = new ArrayList<>();
        // The cast requires the host to be a MarketListActivity; any other host throws
        // ClassCastException here.
        parentActivity = (MarketListActivity) getActivity();
        recyclerview.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with its own empty list; rows reach it only through setDatas in
        // onCoinList.
        coinMarketAdapter = new CoinMarketAdapter(getContext(), new ArrayList<CoinResult>(), R.layout.item_coin_market);
        coinMarketAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CoinResult>() {
            @Override
            public void onItemClick(CoinResult data, int position) {
                Intent intent = new Intent(getContext(), CoinDetailsActivity.class);
                intent.putExtra("coin", data);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(coinMarketAdapter);
        findService = new FindService();
        mDatas = new ArrayList<>();
        //刷新
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Counts from the last page that arrived, not the last one requested.
                pageNo = loadedPageNo + 1;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getData();
            }
        });
        // Starts the first page load as soon as the views are set up.
        smartRefresh.autoRefresh();
    }


    /**
     * Reloads from page 1; the filter is read from parentActivity.searchStr when getData runs, so
     * the caller must update that field first.
     */
    public void search() {
        smartRefresh.autoRefresh();
    }

    /**
     * 币种列表
     */
    private void getData() {
        // The filter is read from the activity on each request, so load more uses whatever
        // searchStr holds at that moment.
        findService.coinMarketsInfo(pageNo, pagesize, parentActivity.searchStr, this);
    }

    @Override
    public void onCoinList(HttpResultList<CoinResult> datas) {
        if (datas != null) {
            // Only a non-null response advances loadedPageNo, so after a null one load more asks
            // for the same page again.
            loadedPageNo = pageNo;
            List<CoinResult> coinResults = datas.getDataList();
            int count = datas.getCount();
            //没有更多数据
            if (pageNo * pagesize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // A null or empty later page changes nothing; an empty first page clears the rows.
            if (coinResults != null && coinResults.size() > 0) {
                //刷新
                if (pageNo == 1) {
                    // Page 1 starts over, so a refresh drops the rows of earlier pages.
                    mDatas.clear();
                }
                mDatas.addAll(coinResults);
                // The whole collected list is passed each time, not just the new page.
                coinMarketAdapter.setDatas(mDatas);
            } else if (pageNo == 1) {
                mDatas.clear();
                coinMarketAdapter.setDatas(mDatas);
            }
        }
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {
        // Both finish calls run after every request, ending whichever of refresh or load more is
        // active.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }


}
