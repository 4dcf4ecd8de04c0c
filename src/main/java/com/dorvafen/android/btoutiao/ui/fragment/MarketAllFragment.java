/*
 * Shows the full coin market in a pull-to-refresh list, sortable by three header columns, with a
 * favourite toggle per coin. A refresh asks FindService for the list, and onCoinList refills
 * mDatas, hands it to the adapter and caches it in SP. A collect tap saves the coin id and its old
 * state in fields and calls FindService; onCoinCollectSuccess later uses those fields to flip the
 * flag in both lists, re-cache mDatas and post a CollectEvent. Each sort reorders the adapter's
 * list in place, redraws the header arrows and flips that column's direction for the next tap.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CoinMarketAdapter;
import com.dorvafen.android.btoutiao.adapter.SearchCoinAdapter;
import com.dorvafen.android.btoutiao.event.CollectEvent;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.activity.CoinDetailsActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketAllFragment extends BaseFragment implements FindService.OnCoinListCallback, FindService.OnCoinCollectCallback {

    @BindView(R.id.rvMarketAll)
    RecyclerView rvMarketAll;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvShizhiBang)
    TextView tvShizhiBang;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvZhangDie)
    TextView tvZhangDie;
    /**
     * pageNo stays 1 in this class, so each reply replaces mDatas rather than appending; pageSize
     * asks for up to 200 coins at once, which is why load-more is turned off.
     */
    private int pageNo = 1;
    private int pageSize = 200;
    private FindService findService;
    private CoinMarketAdapter coinMarketAdapter;
    private ArrayList<CoinResult> mDatas;
    /**
     * collect and collectId describe the latest collect tap: collect is the coin's state before
     * the request, and collectId its id as a string, which setCollectById matches against.
     */
    private boolean collect;
    private int index;
    private String collectId;

    /**
     * NORMAL only selects the neutral arrow; UP and DOWN pick the comparator branch that the next
     * sort on a column uses.
     */
    public enum SORT {
        NORMAL,
        UP,
        DOWN
    }

    /**
     * All three start as UP, so the first tap on any column uses its UP branch.
     */
    private SORT sortShiZhi = SORT.UP; // 市值排名
    private SORT sortPriceStatus = SORT.UP; // 价格
    private SORT sortZhangDieFu = SORT.UP; // 涨跌幅


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_all;
    }

    @Override
    protected void initDataAndView() {
        findService = new FindService();
        findService.setOnCoinCollectCallback(this);
        rvMarketAll.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        coinMarketAdapter = new CoinMarketAdapter(getContext(), new ArrayList<CoinResult>(), R.layout.item_coin_market);
        coinMarketAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CoinResult>() {
            @Override
            public void onItemClick(CoinResult data, int position) {
                // 跳转市场详情
                Intent intent = new Intent(getContext(), CoinDetailsActivity.class);
                intent.putExtra("coin", data);
                startActivity(intent);
            }
        });
        coinMarketAdapter.setOnCollectListener(new SearchCoinAdapter.OnCollectListener() {
            @Override
            public void onCollectSuccess(CoinResult coinResult, int position) {
                // position is the adapter position. The coin is found again by its id in both the
                // adapter list and mDatas when the reply arrives.
                index = position;
                collectId = String.valueOf(coinResult.getId());
                collect = coinResult.isCollect();
                // A collected coin is uncollected and the reverse; the row is not changed here,
                // only after the service reports success.
                if (collect) {
                    findService.coinCancelCollect(String.valueOf(coinResult.getId())); // 取消收藏
                } else {
                    findService.coinCollect(String.valueOf(coinResult.getId())); // 收藏
                }
            }
        });
        rvMarketAll.setAdapter(coinMarketAdapter);


        smartRefresh.autoRefresh();
        // Load-more stays off because pageNo never advances; a pull runs the listener below, which
        // fetches the list.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getCoinList();
                // 刷新时重置箭头
                sortShiZhi = SORT.NORMAL;
                setRightIcon(sortShiZhi, tvShizhiBang, tvPrice, tvZhangDie);
            }
        });
    }

    /**
     * MarketFragment calls this when a CollectEvent asks the full list to reload, so it goes
     * through the same refresh path as a pull.
     */
    public void refreshAllCoin() {
        smartRefresh.autoRefresh();
    }


    @OnClick({R.id.viewShiZhiBang, R.id.viewPrice, R.id.viewZhangDie})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewShiZhiBang:
                sortShiZhi();
                break;
            case R.id.viewPrice:
                sortPrice();
                break;
            case R.id.viewZhangDie:
                sortZhangDieFu();
                break;
        }
    }

    public void getCoinList() {
        // The list is created on the first request and refilled by onCoinList. If the reply is
        // null or empty, onCoinList adds nothing and the adapter and mDatas keep their previous rows.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // This fragment is the list callback: onCoinList receives the data and complete stops the
        // refresh indicator.
        findService.coinMarketsInfo(pageNo, pageSize, "", this);
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {
        smartRefresh.finishRefresh();
    }

    @Override
    public void onCoinList(HttpResultList<CoinResult> datas) {
        if (datas != null) {
            List<CoinResult> coinResults = datas.getDataList();
            if (coinResults != null && coinResults.size() > 0) {
                if (pageNo == 1) {
                    mDatas.clear();
                }
                mDatas.addAll(coinResults);
                coinMarketAdapter.setDatas(mDatas);
                // 保存 CoinResult 数据
                SP.putObj("coinResult", coinResults);
            }
        }
    }

    @Override
    public void onCoinCollectSuccess() {
        // collect still holds the state before the request: true means the coin was just removed
        // from favourites, false that it was added.
        T.show(collect ? R.string.cancel_optional : R.string.optional_success);
        // Both lists are updated by id, not by position, so a re-sort between tap and reply still
        // marks the right coin.
        setCollectById(coinMarketAdapter.getDatas(), !collect);
        coinMarketAdapter.notifyDataSetChanged();
        setCollectById(mDatas, !collect);
        // Writes the same cache key as onCoinList, so the cached list carries the new collect
        // flag.
        SP.putObj("coinResult", mDatas);
        // 发送本地事件，刷新自选页面
        CollectEvent collectEvent = new CollectEvent();
        // Type 1 tells MarketFragment the change came from the full market, so only the optional
        // list reloads.
        collectEvent.setType(1);
        EventBus.getDefault().post(collectEvent);
    }

    /**
     * Every coin whose id, as a string, equals collectId is updated, duplicates included; with no
     * match the list is left unchanged.
     */
    private void setCollectById(List<CoinResult> list, boolean isCollect) {
        for (CoinResult coin : list) {
            if (String.valueOf(coin.getId()).equals(collectId)) {
                coin.setCollect(isCollect);
            }
        }
    }

    public void sortShiZhi() {
        // NORMAL, set by a refresh, is treated as DOWN, so the first tap after a refresh sorts by
        // descending rank number.
        if (sortShiZhi == SORT.NORMAL) {
            sortShiZhi = SORT.DOWN;
        }
        // With DOWN a larger rank comes first, with UP a smaller one: ranks 3, 1, 2 become 1, 2, 3
        // under UP and 3, 2, 1 under DOWN. The comparator reads sortShiZhi while sorting, so the
        // toggle must come after it.
        Collections.sort(coinMarketAdapter.getDatas(), new Comparator<CoinResult>() {
            public int compare(CoinResult o1, CoinResult o2) {
                if (o1.getRank() > o2.getRank()) {
                    if (sortShiZhi == SORT.DOWN) {
                        return -1;
                    } else if (sortShiZhi == SORT.UP) {
                        return 1;
                    }
                } else if (o1.getRank() < o2.getRank()) {
                    if (sortShiZhi == SORT.DOWN) {
                        return 1;
                    } else if (sortShiZhi == SORT.UP) {
                        return -1;
                    }
                }
                return 0;
            }
        });
        coinMarketAdapter.notifyDataSetChanged();
        setRightIcon(sortShiZhi, tvShizhiBang, tvPrice, tvZhangDie);
        // Flipping after the sort and the arrow makes the next tap reverse the order; NORMAL can't
        // reach here, since it was turned into DOWN above.
        sortShiZhi = sortShiZhi == SORT.DOWN ? SORT.UP : SORT.DOWN;
    }

    public void sortPrice() {
        // Unlike the rank sort, UP puts the larger getRmbPrice value first: values 5, 9, 2 become
        // 9, 5, 2 under UP and 2, 5, 9 under DOWN. compareTo is called on each value, so none may
        // be null.
        Collections.sort(coinMarketAdapter.getDatas(), new Comparator<CoinResult>() {
            public int compare(CoinResult o1, CoinResult o2) {
                if (o1.getRmbPrice().compareTo(o2.getRmbPrice()) > 0) {
                    if (sortPriceStatus == SORT.DOWN) {
                        return 1;
                    } else if (sortPriceStatus == SORT.UP) {
                        return -1;
                    }
                } else if (o1.getRmbPrice().compareTo(o2.getRmbPrice()) < 0) {
                    if (sortPriceStatus == SORT.DOWN) {
                        return -1;
                    } else if (sortPriceStatus == SORT.UP) {
                        return 1;
                    }
                }
                return 0;
            }
        });
        coinMarketAdapter.notifyDataSetChanged();
        setRightIcon(sortPriceStatus, tvPrice, tvShizhiBang, tvZhangDie);
        sortPriceStatus = sortPriceStatus == SORT.DOWN ? SORT.UP : SORT.DOWN;
    }

    public void sortZhangDieFu() {
        // Same scheme as sortPrice on getOneDayRiseFall: the first tap, under UP, puts the largest
        // change at the top.
        Collections.sort(coinMarketAdapter.getDatas(), new Comparator<CoinResult>() {
            public int compare(CoinResult o1, CoinResult o2) {
                if (o1.getOneDayRiseFall().compareTo(o2.getOneDayRiseFall()) > 0) {
                    if (sortZhangDieFu == SORT.DOWN) {
                        return 1;
                    } else if (sortZhangDieFu == SORT.UP) {
                        return -1;
                    }
                } else if (o1.getOneDayRiseFall().compareTo(o2.getOneDayRiseFall()) < 0) {
                    if (sortZhangDieFu == SORT.DOWN) {
                        return -1;
                    } else if (sortZhangDieFu == SORT.UP) {
                        return 1;
                    }
                }
                return 0;
            }
        });
        coinMarketAdapter.notifyDataSetChanged();
        setRightIcon(sortZhangDieFu, tvZhangDie, tvShizhiBang, tvPrice);
        sortZhangDieFu = sortZhangDieFu == SORT.DOWN ? SORT.UP : SORT.DOWN;
    }

    /**
     * 设置箭头
     */
    public void setRightIcon(SORT sort, TextView tvSelect, TextView tvOtherOne, TextView tvOtherTwo) {
        // The arrow is the right-hand compound drawable at its intrinsic size: DOWN shows
        // ic_sort_up, UP shows ic_sort_down, and the two other columns always get the neutral
        // icon, so only one header shows a direction.
        if (sort == SORT.NORMAL) {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_market_up_down), null);
        } else if (sort == SORT.DOWN) {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_sort_up), null);
        } else {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_sort_down), null);
        }
        tvOtherOne.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_market_up_down), null);
        tvOtherTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_market_up_down), null);
    }
}
