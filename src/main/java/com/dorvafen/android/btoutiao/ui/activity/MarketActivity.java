/*
 * Shows a coin market list with a loading dialog, and opens coin details when an item is tapped.
 * initDataAndView sets up the adapter, then requests the market banner and the first page of up to
 * 100 coins; onRefresh repeats both requests. onCoinList replaces the list when pageNo is 1 and
 * appends otherwise, and loading and complete show and hide the dialog.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CoinMarketAdapter;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.BannerService;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;
import java.util.List;

public class MarketActivity extends BaseUiActivity implements BannerService.OnBannerCallback, FindService.OnCoinListCallback, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    //币种
    private CoinMarketAdapter coinMarketAdapter;
    //banner
    private BannerService bannerService;
    //币种
    private FindService findService;
    private ArrayList<CoinResult> mDatas;
    //页码
    private int pageNo = 1;
    private int pageSize = 100;
    /**
     * Cleared after the first loading call, so only the first request shows the loading dialog.
     */
    private boolean isShowDialog = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.market);
        //币种
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        coinMarketAdapter = new CoinMarketAdapter(this, new ArrayList<CoinResult>(), R.layout.item_coin_market);
        coinMarketAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CoinResult>() {
            @Override
            public void onItemClick(CoinResult data, int position) {
                Intent intent = new Intent(MarketActivity.this, CoinDetailsActivity.class);
                // The tapped CoinResult is passed whole as the "coin" extra.
                intent.putExtra("coin", data);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(coinMarketAdapter);
        bannerService = new BannerService();
        findService = new FindService();
        bannerService.setOnBannerCallback(this);
        // The banner type sent is the enum constant's position plus one, so the first constant
        // would send "1".
        bannerService.getBanner(String.valueOf(MyType.BANNER_TYPE.MARKET.ordinal() + 1));
        mDatas = new ArrayList<>();
        getCoinList();
    }

    public void getCoinList() {
        // A new list is made before each request; pageNo is never changed in this class, so each
        // reply replaces the shown data.
        mDatas = new ArrayList<>();
        findService.coinMarketsInfo(pageNo, pageSize, "", this);
    }

    @Override
    public void onRefresh() {
        bannerService.getBanner(String.valueOf(MyType.BANNER_TYPE.MARKET.ordinal() + 1));
        getCoinList();
    }

    @Override
    public void onBannerSuccess(List<BannerResult> data) {
        if (data != null && data.size() == 0) {
        }
    }

    /*
     * 币种
     * */
    @Override
    public void onCoinList(HttpResultList<CoinResult> datas) {
        if (datas != null) {
            List<CoinResult> coinResults = datas.getDataList();
            // A null or empty reply leaves the adapter's current items unchanged.
            if (coinResults != null && coinResults.size() > 0) {
                if (pageNo == 1) {
                    mDatas.clear();
                }
                mDatas.addAll(coinResults);
                coinMarketAdapter.setDatas(mDatas);
            }
        }
    }

    @Override
    public void loading() {
        if (isShowDialog) {
            loadingDialog.show();
            isShowDialog = false;
        }
    }

    @Override
    public void complete() {
        // Dismisses only when showing, so a complete call without a visible dialog does nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
