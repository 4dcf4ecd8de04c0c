/*
 * Shows the results of one search as a paged list with pull-to-refresh and load-more, and lets the
 * user like or share each item. search() stores the query and starts the refresh layout's auto
 * refresh. The refresh listener sets pageNo and calls searchKx, which sends the query through
 * SearchService with the fixed first argument "4". The reply reaches onAllSearchSuccess, which
 * replaces the adapter's rows on page 1 and appends them on later pages. A like tap saves the
 * item, its position and its like state in fields, and onKuaiXunZanSuccess later reads those
 * fields to flip the state and adjust the count.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.SearchKuaiXunAdapter;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.model.SearchResult;
import com.dorvafen.android.btoutiao.service.KuaiXunService;
import com.dorvafen.android.btoutiao.service.SearchService;
import com.dorvafen.android.btoutiao.ui.activity.KuaiXunShareActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

public class KuaiXunFragment extends BaseFragment implements SearchService.OnAllSearchCallback, KuaiXunService.OnKuaiXunZanCallback {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvKuaiXun)
    RecyclerView rvKuaiXun;

    private SearchService searchService;
    private SearchKuaiXunAdapter searchKuaiXunAdapter;
    /**
     * The adapter receives this list at construction, but onAllSearchSuccess then points the field
     * at each reply's page. After the first reply it holds only the last page received, not every
     * row shown.
     */
    private ArrayList<KuaiXunResult> dataList = new ArrayList<>();
    private KuaiXunResult kuaiXunResult;
    /**
     * pageNo starts at 1. onRefresh resets it to 1 and onLoadMore sets it to loadedPageNo + 1
     * before the request, so it always names the page last requested.
     */
    private int pageNo = 1;
    /**
     * The last page whose reply carried results. Load-more asks for the page after it, so when a
     * load-more request gets no success reply, the next attempt asks for the same page again.
     */
    private int loadedPageNo = 1;
    /**
     * Sent with every request, and also used with the reply's count to decide when no pages
     * remain.
     */
    private int pageSize = 20;
    /**
     * Like state of the item being liked. onKuaiXunZanSuccess treats 1 as liked and any other
     * value as not liked, and it only ever writes 1 or 2.
     */
    private int isLike;
    private int kuaiXunPosition;
    /**
     * The query of the last successful reply; search() skips the refresh when a new query equals
     * it.
     */
    private String oldSearchContent;
    private String searchContent;
    private boolean isFirst = true;
    /**
     * The view last tapped for a like; complete() makes it clickable again. It stays null until
     * the first tap.
     */
    private TextView tvLike;
    private KuaiXunService kuaiXunService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kuai_xun;
    }

    /**
     * Only "search" is read back, by initDataAndView, as the initial query.
     */
    public static KuaiXunFragment newInstance(int type, String searchContent) {
        KuaiXunFragment kuaiXunFragment = new KuaiXunFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("search", searchContent);
        kuaiXunFragment.setArguments(bundle);
        return kuaiXunFragment;
    }

    @Override
    protected void initDataAndView() {
        // No page is requested here; the first request comes from search() or from a user pull on
        // the refresh layout.
        searchContent = getArguments().getString("search");
        rvKuaiXun.setNestedScrollingEnabled(false);
        rvKuaiXun.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        searchKuaiXunAdapter = new SearchKuaiXunAdapter(getContext(), dataList, R.layout.item_search_kuai_xun);
        searchKuaiXunAdapter.setOnZanCallback(new SearchKuaiXunAdapter.OnZanCallback() {
            @Override
            public void onZanSuccess(View view, KuaiXunResult data, int position) {
                tvLike = (TextView) view;
                // The login flag is re-read on every tap, so a login that happens after this
                // fragment was set up still counts.
                isLogin = SP.getboolean("isLogin");
                kuaiXunResult = data;
                kuaiXunPosition = position;
                if (isLogin) {
                    // The state from before the request is kept here, and the success callback
                    // flips it.
                    isLike = data.getIsLike();
                    final int like = isLike;
                    // The reply points the fields back at the item that this like was sent for.
                    kuaiXunService.kuaiXunZan(String.valueOf(data.getId()), () -> {
                        kuaiXunResult = data;
                        kuaiXunPosition = position;
                        isLike = like;
                    });
                } else {
                    // The fields above are already overwritten, but no request is sent.
                    goLoginDialog();
                }
            }
        });
        searchKuaiXunAdapter.setOnShareCallback(new SearchKuaiXunAdapter.OnShareCallback() {
            @Override
            public void onShare(KuaiXunResult data, int position) {
                Intent intent = new Intent(getContext(), KuaiXunShareActivity.class);
                intent.putExtra("kuaixun", data);
                startActivity(intent);
            }
        });
        rvKuaiXun.setAdapter(searchKuaiXunAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, loadedPageNo is 2, so this asks for page 3.
                pageNo = loadedPageNo + 1;
                searchKx();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onAllSearchSuccess replace the rows instead of
                // appending.
                pageNo = 1;
                searchKx();
            }
        });

        // searchKx uses searchService, so this must run before any refresh can fire.
        searchService = new SearchService();
        searchService.setOnAllSearchCallback(this);
        kuaiXunService = new KuaiXunService();
        kuaiXunService.setOnKuaiXunZanCallback(this);
    }

    /**
     * The first call always refreshes. Later calls refresh only when the query differs from the
     * last successful one: after "btc" has loaded, search("btc") does nothing and search("eth")
     * refreshes. Because oldSearchContent changes only on success, a query whose request failed is
     * sent again.
     */
    public void search(String searchContent) {
        this.searchContent = searchContent;
        if (isFirst) {
            isFirst = false;
            smartRefresh.autoRefresh();
        } else
            if (oldSearchContent == null || !oldSearchContent.equals(searchContent)) {
                smartRefresh.autoRefresh();
            }
    }

    public void searchKx() {
        searchService.search("4", searchContent, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // tvLike is null until the first like tap.
        if (tvLike != null) {

            tvLike.setClickable(true);
        }
        containerLayout.show(0);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onAllSearchSuccess(SearchResult searchResult, String msg) {
        // A reply without a news flash part leaves the page counters, the saved query and the rows
        // unchanged.
        if (searchResult.getNewsFlash() != null) {
            loadedPageNo = pageNo;
            oldSearchContent = searchContent;
            int count = searchResult.getNewsFlash().getCount();
            dataList = (ArrayList<KuaiXunResult>) searchResult.getNewsFlash().getDataList();
            // State 1 is shown only for an empty first page; an empty later page just appends
            // nothing.
            if (dataList.size() == 0 && pageNo == 1) {
                containerLayout.show(1);
            }

            if (pageNo == 1) {
                searchKuaiXunAdapter.setDatas(dataList);
            } else {
                searchKuaiXunAdapter.addDatas(dataList);
            }
            // Example with count 45: page 2 gives 40 < 45, so loading continues; page 3 gives 60
            // >= 45, so load-more stops. A count of exactly 40 stops at page 2.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Works on the item saved at tap time. Example: isLike 1 with 5 likes becomes isLike 2 with 4
     * likes; isLike 2 (or 0) with 5 likes becomes isLike 1 with 6 likes.
     */
    @Override
    public void onKuaiXunZanSuccess(String msg) {
        int likeNumber = kuaiXunResult.getLikeNumber();
        if (isLike == 1) {
            isLike = 2;
            likeNumber--;
        } else {
            isLike = 1;
            likeNumber++;
        }

        // Keeps a count that is already 0 from going negative.
        if (likeNumber < 0) {
            likeNumber = 0;
        }
        kuaiXunResult.setIsLike(isLike);
        kuaiXunResult.setLikeNumber(likeNumber);
        // The row is redrawn only when the position is still in range and holds the same object.
        // After a refresh has replaced the list, the saved item is still updated, but no row is
        // redrawn.
        if (kuaiXunPosition < searchKuaiXunAdapter.getDatas().size()
                && searchKuaiXunAdapter.getDatas().get(kuaiXunPosition) == kuaiXunResult) {
            searchKuaiXunAdapter.getDatas().set(kuaiXunPosition,kuaiXunResult);
            searchKuaiXunAdapter.notifyItemChanged(kuaiXunPosition);
        }
    }
}
