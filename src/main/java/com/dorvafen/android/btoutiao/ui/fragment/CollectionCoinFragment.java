/*
 * Shows the logged-in user's coin list inside MarketListActivity, or a login prompt when no user
 * is logged in. Refresh and load-more set pagenum and call getData, which passes this fragment to
 * FindService as the callback. onMyCoinList replaces or appends rows, onError rolls back the page
 * number, and complete stops the indicators. After a UserInfoEvent from login, the prompt is
 * hidden and a refresh runs; search() lets the host force a refresh.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CoinMarketAdapter;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.activity.CoinDetailsActivity;
import com.dorvafen.android.btoutiao.ui.activity.MarketListActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * description：我的币种
 */
public class CollectionCoinFragment extends BaseFragment implements FindService.OnMyCoinListCallback {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.viewGoLogin)
    LinearLayout viewGoLogin;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private CoinMarketAdapter coinMarketAdapter; //行情列表适配器

    private FindService findService; //行情列表服务
    /**
     * The cast requires the fragment to be hosted by MarketListActivity.
     */
    private MarketListActivity parentActivity; //市场行情列表父Activty
    /**
     * With 100 coins per page, most users fit on one page.
     */
    private int pagesize = 100; //页大小
    private int pagenum = 1; //页码

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_coin;
    }

    @Override
    protected void initDataAndView() {
        isLogin = SP.getboolean("isLogin");
        findService = new FindService();
        //初始化RecyclerView
        parentActivity = (MarketListActivity) getActivity();
        recyclerview.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false));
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
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and onError lowers it, so a retry
                // asks for the same page. Example: page 2 fails, pagenum drops back to 1, and the
                // next load-more asks for 2 again.
                pagenum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //避免刷新出现无数据页面
                containerLayout.show(0);
                pagenum = 1;
                getData();
            }
        });
        // Only a logged-in user gets autoRefresh, which runs onRefresh and loads page 1; otherwise
        // the list stays empty behind the login prompt.
        if (isLogin) {
            viewGoLogin.setVisibility(View.GONE);
            smartRefresh.autoRefresh();
        } else {
            viewGoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取我的币种列表数据
     */
    private void getData() {
        findService.coinMarketsInfoByUserId(pagenum, pagesize, this);
    }

    /**
     * 刷新我的币种列表数据
     */
    public void search() {
        smartRefresh.autoRefresh();
    }

    /**
     * 登录点击事件
     */
    @OnClick({R.id.viewGoLogin})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.viewGoLogin:
                goLoginDialog();
                break;
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * 登录成功
     */
    @Subscribe
    public void loginSuccess(UserInfoEvent event) {
        isLogin = SP.getboolean("isLogin");
        if (isLogin) {
            //登录后请求数据
            viewGoLogin.setVisibility(View.GONE);
            smartRefresh.autoRefresh();
        }
    }

    /**
     * 我的币种列表回调
     */
    @Override
    public void onMyCoinList(HttpResultList<CoinResult> coinResults) {
        // A null result leaves the list unchanged; the returned list must be a non-null ArrayList
        // for the cast and the size check.
        if (coinResults != null) {
            ArrayList<CoinResult> dataList = (ArrayList<CoinResult>) coinResults.getDataList();
            int count = coinResults.getCount();
            if (pagenum == 1) {
                coinMarketAdapter.setDatas(dataList);
            } else {
                coinMarketAdapter.addDatas(dataList);
            }
            // Example with pagesize 100 and count 250: page 2 gives 200 < 250, so more can load;
            // page 3 gives 300 ≥ 250, so load-more is closed.
            if (pagenum * pagesize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            if (dataList.size()==0) {
                containerLayout.show(1);
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(int code, String msg) {
        // Undoes the increment from onLoadMore, but never goes below page 1.
        if (pagenum > 1) {
            pagenum--;
        }
    }

    /**
     * 开始请求
     */
    @Override
    public void loading() {

    }

    /**
     * 请求结束
     */
    @Override
    public void complete() {
        // Runs after every request and returns the container to state 0 while stopping both
        // indicators.
        containerLayout.show(0);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }
}
