/*
 * Shows the news-flash feed with pull-to-refresh and load-more, a date header that follows
 * scrolling, likes and sharing. Refresh and load-more set pageNo and call kuaiXunList().
 * onKuaiXunListSuccess replaces or appends rows, sets the empty layer and header on page 1 and
 * ends load-more once the count is reached, while complete() stops the spinners. A like tap
 * records the item and its previous state in kuaiXunResult and isLike, and onKuaiXunZanSuccess
 * flips that item in place. Scrolling calls showDate() to update the header.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.KuaiXunAdapter;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.service.KuaiXunService;
import com.dorvafen.android.btoutiao.ui.activity.KuaiXunShareActivity;
import com.dorvafen.android.btoutiao.ui.activity.SearchKuaiXunActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

/**
 * Newsflash (third tab of the home page).
 * <p>
 * The news-flash feed, 20 per page, newest first as the server sends it. The header above the
 * list shows the date and weekday of the topmost visible item; the search button opens
 * SearchKuaiXunActivity.
 */
public class HomeKuaiXunFragment extends BaseFragment implements KuaiXunService.OnKuaiXunListCallback, KuaiXunService.OnKuaiXunZanCallback {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvKuaiXun)
    RecyclerView rvKuaiXun;

    private KuaiXunService kuaiXunService;
    private KuaiXunAdapter kuaiXunAdapter;
    /**
     * Only the last page received; the adapter keeps the accumulated items.
     */
    private ArrayList<KuaiXunResult> dataList = new ArrayList<>();
    /**
     * The item whose like request is in flight and its state before the request (1 liked).
     */
    private KuaiXunResult kuaiXunResult;
    private int isLike;
    /**
     * pageNo is the page being requested and loadedPageNo the last page received, so a failed
     * load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_kuai_xun;
    }

    @Override
    protected void initDataAndView() {
        kuaiXunService = new KuaiXunService();
        kuaiXunService.setOnKuaiXunListCallback(this);
        kuaiXunService.setOnKuaiXunZanCallback(this);

        rvKuaiXun.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        kuaiXunAdapter = new KuaiXunAdapter(getContext(), dataList, R.layout.item_kuai_xun);
        // Any type other than "search" shows the content as plain text.
        kuaiXunAdapter.setType(MyType.KUAIXUN);
        kuaiXunAdapter.setOnZanCallback(new KuaiXunAdapter.OnZanCallback() {
            @Override
            public void onZanSuccess(View view, KuaiXunResult data, int position) {
                // Login is read from SP on each tap, so logging in elsewhere takes effect without
                // rebuilding this page.
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    kuaiXunResult = data;
                    isLike = data.getIsLike();
                    // A final local copy of the previous state, so the lambda below can capture
                    // it.
                    final int like = isLike;
                    // The reply points the fields back at the item that this like was sent for.
                    kuaiXunService.kuaiXunZan(String.valueOf(data.getId()), () -> {
                        kuaiXunResult = data;
                        isLike = like;
                    });
                } else {
                    goLoginDialog();
                }
            }
        });
        kuaiXunAdapter.setOnShareCallback(new KuaiXunAdapter.OnShareCallback() {
            @Override
            public void onShare(KuaiXunResult data, int position) {
                Intent intent = new Intent(getContext(), KuaiXunShareActivity.class);
                // The whole item goes in as an extra, which putExtra accepts only because
                // KuaiXunResult is Serializable or Parcelable.
                intent.putExtra("kuaixun", data);
                startActivity(intent);
            }
        });
        rvKuaiXun.setAdapter(kuaiXunAdapter);
        rvKuaiXun.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the header follows whichever item is on top.
                showDate();
            }
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, this asks for page 3; if page 3 fails,
                // loadedPageNo stays 2 and the next pull asks for page 3 again.
                pageNo = loadedPageNo + 1;
                kuaiXunList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, whose result replaces the adapter's rows.
                pageNo = 1;
                kuaiXunList();
            }
        });
        // autoRefresh() shows the header and fires onRefresh, which sends the first request.
        smartRefresh.autoRefresh();
    }

    public void kuaiXunList() {
        kuaiXunService.kuaiXunList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    /**
     * Shows the date and weekday of the topmost visible item in the header.
     */
    private void showDate() {
        // Before the first page arrives, or after an empty one, there is no item to date, so the
        // header is left unchanged.
        if (kuaiXunAdapter.getDatas() == null || kuaiXunAdapter.getDatas().size() == 0) {
            return;
        }
        // The cast holds because initDataAndView sets a LinearLayoutManager on this list.
        int position = ((LinearLayoutManager) rvKuaiXun.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns NO_POSITION (-1) when no row is laid out, as just
        // after setDatas; the first item is then used so the header still gets a date.
        if (position < 0 || position >= kuaiXunAdapter.getDatas().size()) {
            position = 0;
        }
        long updateTime = kuaiXunAdapter.getDatas().get(position).getUpdateTime();
        // The header shows yyyy-MM-dd; the second format, with 年月日, only produces the text passed
        // to DateTimeUtil.getWeek for the weekday.
        tvDate.setText(DateTimeUtil.timeStamp2Date(String.valueOf(updateTime), "yyyy-MM-dd", false));
        String s = DateTimeUtil.timeStamp2Date(String.valueOf(updateTime), "yyyy年MM月dd日", false);
        // R.string.week is a format string that receives the weekday.
        tvTime.setText(String.format(getString(R.string.week), DateTimeUtil.getWeek(s)));
    }

    @OnClick({R.id.ivSearch})
    public void click(View view) {
        // Only ivSearch is handled; any id added to @OnClick needs its own case here.
        switch (view.getId()) {
            case R.id.ivSearch:
                startActivity(SearchKuaiXunActivity.class);
                break;
        }
    }

    @Override
    public void loading() {
    }

    @Override
    public void complete() {
        // Either a refresh or a load-more may have started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onKuaiXunListSuccess(String msg, HttpResultList<KuaiXunResult> resultList) {
        if (resultList == null || resultList.getDataList() == null) {
            return;
        }
        // loadedPageNo advances only when a page arrived, so a null reply keeps the counter and
        // rows as they were.
        loadedPageNo = pageNo;
        int count = resultList.getCount();
        dataList = (ArrayList<KuaiXunResult>) resultList.getDataList();
        if (pageNo == 1) {
            kuaiXunAdapter.setDatas(dataList);
            // An empty first page shows the empty layer; otherwise the list.
            containerLayout.show(dataList.size() == 0 ? 1 : 0);
            // A refresh causes no scroll event, so the header is updated here for the new first
            // item.
            showDate();
        } else {
            kuaiXunAdapter.addDatas(dataList);
        }
        // Example: with count 45 and pageSize 20, page 2 gives 40 < 45 and load-more stays on;
        // page 3 gives 60 >= 45 and load-more is switched off.
        if (pageNo * pageSize >= count) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onKuaiXunZanSuccess(String msg) {
        // The reply carries no state, so the state before the request decides the flip.
        if (isLike == 1) {
            // Example: a liked item with 10 likes becomes isLike 2 with 9; any state other than 1
            // counts as not liked, so 10 becomes 11 with isLike 1.
            kuaiXunResult.setIsLike(2);
            kuaiXunResult.setLikeNumber(kuaiXunResult.getLikeNumber() - 1);
        } else {
            kuaiXunResult.setIsLike(1);
            kuaiXunResult.setLikeNumber(kuaiXunResult.getLikeNumber() + 1);
        }
        // The item's position is not kept, so the whole list is rebound to show the new like state
        // and count.
        kuaiXunAdapter.notifyDataSetChanged();
    }
}
