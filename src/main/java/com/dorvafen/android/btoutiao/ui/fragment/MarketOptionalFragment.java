/*
 * Shows the coins the user has collected in a list that can be sorted. initDataAndView wires the
 * adapter and a FindService, then getData asks the service for up to 500 coins, and onMyCoinList
 * puts them into the adapter. Tapping one of three header views re-sorts the adapter's own list in
 * place by rank, RMB price or one-day change, flips that column's direction for the next tap and
 * updates the arrow icons. Removing a coin goes through coinCancelCollect, and its success reloads
 * the list and posts a CollectEvent. Login, logout and collect events from the bus reload the list
 * or show the empty state.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CoinMarketAdapter;
import com.dorvafen.android.btoutiao.adapter.SearchCoinAdapter;
import com.dorvafen.android.btoutiao.event.CollectEvent;
import com.dorvafen.android.btoutiao.event.LoginOutEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.activity.CoinDetailsActivity;
import com.dorvafen.android.btoutiao.ui.activity.CoinSearchActivity;
import com.dorvafen.android.btoutiao.ui.activity.EditOptionalActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.dorvafen.android.btoutiao.ui.fragment.MarketOptionalFragment.SORT.DOWN;
import static com.dorvafen.android.btoutiao.ui.fragment.MarketOptionalFragment.SORT.UP;

public class MarketOptionalFragment extends BaseFragment implements FindService.OnMyCoinListCallback, FindService.OnCoinCollectCallback {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.rvOptional)
    RecyclerView rvOptional;
    @BindView(R.id.tvShizhiBang)
    TextView tvShizhiBang;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvZhangDie)
    TextView tvZhangDie;

    /**
     * Holds only the latest result returned by the service. The sort methods work on the adapter's
     * list, not on this one.
     */
    private ArrayList<CoinResult> dataList = new ArrayList<>();
    private CoinMarketAdapter coinMarketAdapter;
    private FindService findService;
    /**
     * pageNo is private and is not changed anywhere in this class, so every load takes the
     * setDatas branch and replaces the adapter contents rather than appending.
     */
    private int pageNo = 1;
    private int pageSize = 500;
    /**
     * Each column keeps its own direction. The comparator reads it while sorting, and only after
     * that is it toggled, so the three columns flip independently of each other.
     */
    private MarketOptionalFragment.SORT sortShiZhi = UP, sortPriceStatus = UP, sortZhangDieFu = UP;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_optional;
    }

    @Override
    protected void initDataAndView() {
        rvOptional.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        coinMarketAdapter = new CoinMarketAdapter(getContext(), new ArrayList<CoinResult>(), R.layout.item_coin_market);
        coinMarketAdapter.setType(1);
        coinMarketAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CoinResult>() {
            @Override
            public void onItemClick(CoinResult data, int position) {
                // Only coins ranked below 100 open the details screen. For example, tapping a coin
                // with rank 150 does nothing.
                if (data.getRank() < 100) {
                    Intent intent = new Intent(getContext(), CoinDetailsActivity.class);
                    intent.putExtra("coin", data);
                    startActivity(intent);
                }
            }
        });
        coinMarketAdapter.setOnCollectListener(new SearchCoinAdapter.OnCollectListener() {
            @Override
            public void onCollectSuccess(CoinResult coinResult, int position) {
                // The adapter's collect callback is used here to remove the coin, with its numeric
                // id sent as a string. A successful removal comes back through
                // onCoinCollectSuccess.
                findService.coinCancelCollect(String.valueOf(coinResult.getId()));
            }
        });
        rvOptional.setAdapter(coinMarketAdapter);
        // findService has to exist before getData runs two lines below. The two listeners above
        // only touch it when a row is tapped, so creating it after them is fine.
        findService = new FindService();
        findService.setOnCoinCollectCallback(this);
        getData();
    }

    @OnClick({R.id.ivAdd, R.id.ivDelete, R.id.viewShiZhiBang, R.id.viewPrice, R.id.viewZhangDie})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                startActivity(CoinSearchActivity.class);
                break;
            case R.id.ivDelete:
                startActivity(EditOptionalActivity.class);
                break;
            case R.id.viewShiZhiBang:
                sortShiZhi();
                break;
            case R.id.viewPrice:
                sortPrice();

                break;
            case R.id.viewZhangDie:
                sortZhangDieFu();
                break;
            default:
                break;
        }
    }

    public void getData() {
        // The fragment itself is the list callback, so the result arrives in onMyCoinList or
        // onError, and loading() switches the container to state 0.
        findService.coinMarketsInfoByUserId(pageNo, pageSize, this);
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {

    }


    @Override
    public void onMyCoinList(HttpResultList<CoinResult> datas) {
        if (datas != null) {
            datas.getCount();
            // The cast requires getDataList to return an ArrayList. Any other List type would
            // throw ClassCastException here.
            dataList = (ArrayList<CoinResult>) datas.getDataList();
            if (pageNo == 1) {
                coinMarketAdapter.setDatas(dataList);
            } else {
                coinMarketAdapter.addDatas(dataList);
            }
            // An empty page switches the container to the empty state. A non-empty page leaves the
            // container as it is.
            if (dataList.size() == 0) {
                showEmpty();
            }

        }
    }

    @Override
    public void onError(int code, String msg) {
        T.show(msg);
        // Every error message is shown as a toast. Only code 401 also switches to the empty state.
        if (code == 401) {
            showEmpty();
        }
    }

    @Override
    public void onCoinCollectSuccess() {
        // After a removal the list is reloaded, and a CollectEvent of type 2 goes to every
        // subscriber on the default bus. While this fragment is registered, that includes its own
        // isCollect, which calls getData a second time.
        getData();
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.setType(2);
        EventBus.getDefault().post(collectEvent);
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void loginSuccess(UserInfoEvent loginSuccessEvent) {
        getData();
    }

    @Subscribe
    public void loginOut(LoginOutEvent loginOutEvent) {
        showEmpty();
    }

    @Subscribe
    public void isCollect(CollectEvent collectEvent) {
        // Any CollectEvent, of any type, triggers a full reload.
        getData();
        coinMarketAdapter.notifyDataSetChanged();

    }

    public void showEmpty() {
        containerLayout.show(1);
        // The empty view reuses show(1) and attaches its go-to action each time it is shown.
        containerLayout.setEmptyGo("自选里空空如也~", "快去搜索几个币种添加进来吧！》", new ContainerLayout.OnEmptyGoListener() {
            @Override
            public void onEmptyGo() {
                // getUserInfo runs before isLogin is read, so the branch below uses the flag as it
                // stands after that call.
                getUserInfo();
                if (isLogin) {
                    startActivity(CoinSearchActivity.class);
                } else {
                    goLoginDialog();
                }
            }
        });
    }

    /**
     * sort
     */
    public enum SORT {
        NORMAL, UP, DOWN
    }

    public void sortShiZhi() {
        // Sorts the adapter's list in place. UP gives ascending rank and DOWN gives descending;
        // for example, ranks 3,1,2 become 1,2,3 on the first tap and 3,2,1 on the next. Equal
        // ranks return 0, and Collections.sort is stable, so those coins keep their current order.
        Collections.sort(coinMarketAdapter.getDatas(), new Comparator<CoinResult>() {
            @Override
            public int compare(CoinResult o1, CoinResult o2) {
                if (o1.getRank() > o2.getRank()) {
                    if (sortShiZhi == DOWN) {
                        return -1;
                    } else if (sortShiZhi == UP) {
                        return 1;
                    }
                } else if (o1.getRank() < o2.getRank()) {
                    if (sortShiZhi == DOWN) {
                        return 1;
                    } else if (sortShiZhi == UP) {
                        return -1;
                    }
                }
                return 0;
            }
        });
        coinMarketAdapter.notifyDataSetChanged();
        // The icon is chosen from the direction just used, before the toggle below flips it for
        // the next tap.
        setRightIcon(sortShiZhi, tvShizhiBang, tvPrice, tvZhangDie);
        sortShiZhi = sortShiZhi == DOWN ? UP : DOWN;
    }

    public void sortPrice() {
        // Here the mapping is the reverse of the rank sort: UP gives descending price and DOWN
        // ascending. For example, prices 5,20,10 become 20,10,5 on the first tap, because every
        // field starts at UP.
        Collections.sort(coinMarketAdapter.getDatas(), new Comparator<CoinResult>() {
            @Override
            public int compare(CoinResult o1, CoinResult o2) {
                if (o1.getRmbPrice().compareTo(o2.getRmbPrice()) > 0) {
                    if (sortPriceStatus == DOWN) {
                        return 1;
                    } else if (sortPriceStatus == UP) {
                        return -1;
                    }
                } else if (o1.getRmbPrice().compareTo(o2.getRmbPrice()) < 0) {
                    if (sortPriceStatus == DOWN) {
                        return -1;
                    } else if (sortPriceStatus == UP) {
                        return 1;
                    }
                }
                return 0;
            }
        });

        coinMarketAdapter.notifyDataSetChanged();
        setRightIcon(sortPriceStatus, tvPrice, tvShizhiBang, tvZhangDie);
        sortPriceStatus = sortPriceStatus == DOWN ? UP : DOWN;
    }

    public void sortZhangDieFu() {
        // Same direction mapping as the price sort, applied to getOneDayRiseFall: UP puts the
        // largest change first.
        Collections.sort(coinMarketAdapter.getDatas(), new Comparator<CoinResult>() {
            @Override
            public int compare(CoinResult o1, CoinResult o2) {
                if (o1.getOneDayRiseFall().compareTo(o2.getOneDayRiseFall()) > 0) {
                    if (sortZhangDieFu == DOWN) {
                        return 1;
                    } else if (sortZhangDieFu == UP) {
                        return -1;
                    }
                } else if (o1.getOneDayRiseFall().compareTo(o2.getOneDayRiseFall()) < 0) {
                    if (sortZhangDieFu == DOWN) {
                        return -1;
                    } else if (sortZhangDieFu == UP) {
                        return 1;
                    }
                }
                return 0;
            }
        });
        coinMarketAdapter.notifyDataSetChanged();
        setRightIcon(sortZhangDieFu, tvZhangDie, tvShizhiBang, tvPrice);
        sortZhangDieFu = sortZhangDieFu == DOWN ? UP : DOWN;
    }

    /**
     * DOWN puts ic_sort_up on the tapped column and any other state puts ic_sort_down. The two
     * other columns are reset to the neutral ic_market_up_down icon, so only one column shows a
     * direction at a time.
     */
    public void setRightIcon(MarketOptionalFragment.SORT sort, TextView tvSelect, TextView tvOtherOne, TextView tvOtherTwo) {
        if (sort == DOWN) {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_sort_up), null);
        } else {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_sort_down), null);
        }
        tvOtherOne.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_market_up_down), null);
        tvOtherTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_market_up_down), null);
    }

}
