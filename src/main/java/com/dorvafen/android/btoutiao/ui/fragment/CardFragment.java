/*
 * Shows post search results in a paged list with pull-to-refresh and load-more. A caller passes
 * the query through search, which may start a refresh. Refresh and load-more both set pageNo and
 * call searchTieZi, and SearchService answers through the loading, complete and onAllSearchSuccess
 * callbacks. pageNo is the page being requested, while loadedPageNo and oldSearchContent change
 * only when a result with post data arrives, so a request without one leaves them on the last good
 * page and query. Tapping a row opens TieZiDetailActivity with that post's id.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.SearchTieZiAdapter;
import com.dorvafen.android.btoutiao.model.SearchResult;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.service.SearchService;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

/**
 * 描述：帖子
 */
public class CardFragment extends BaseFragment implements SearchService.OnAllSearchCallback {

    @BindView(R.id.rvCard)
    RecyclerView rvCard;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    private SearchTieZiAdapter searchTieZiAdapter;
    private String searchContent;
    private String oldSearchContent;
    private SearchService searchService;
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    /**
     * Page being requested: 1 on refresh, or loadedPageNo + 1 on load more, set just before each
     * request.
     */
    private int pageNo = 1;
    /**
     * Last page whose post data arrived; load more builds on it, so a page that returned no post
     * data is requested again on the next pull.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

    /**
     * Stores the type and the initial query in the arguments; initDataAndView reads the query back
     * under the "search" key.
     */
    public static CardFragment newInstance(int type, String searchContent) {
        CardFragment cardFragment = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("search", searchContent);
        cardFragment.setArguments(args);
        return cardFragment;
    }

    @Override
    protected void initDataAndView() {
        // Relies on arguments holding the "search" key, as newInstance provides.
        searchContent = getArguments().getString("search");
        rvCard.setNestedScrollingEnabled(false);
        rvCard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        searchTieZiAdapter = new SearchTieZiAdapter(getContext(), dataList, R.layout.item_search_tie_zi);
        searchTieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                Intent intent = new Intent(getContext(), TieZiDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        rvCard.setAdapter(searchTieZiAdapter);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Counts from the last page that arrived, not the last one requested.
                pageNo = loadedPageNo + 1;
                searchTieZi();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                searchTieZi();
            }
        });
        searchService = new SearchService();
        searchService.setOnAllSearchCallback(this);
    }


    private boolean isFirst = true;

    /**
     * Needs the views bound, since it calls smartRefresh. The first call always refreshes; later
     * calls refresh only when the query differs from the one whose results last arrived, so
     * repeating that query keeps the current list.
     */
    public void search(String searchContent) {
        this.searchContent = searchContent;
        if (isFirst) {
            isFirst = false;
            smartRefresh.autoRefresh();

        } else if (oldSearchContent == null || !oldSearchContent.equals(searchContent)) {
            smartRefresh.autoRefresh();
        }
    }

    /**
     * 搜索帖子
     */
    public void searchTieZi() {
        // The result comes back asynchronously through onAllSearchSuccess, which reads pageNo
        // again to decide between replacing and appending rows.
        searchService.search("3", searchContent, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // Both finish calls run after every request, so one path serves refresh and load more
        // alike.
        containerLayout.show(0);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }


    @Override
    public void onAllSearchSuccess(SearchResult searchResult, String msg) {
        //帖子数据
        if (searchResult.getPost() != null) {
            // Page and query are recorded only when post data is present.
            loadedPageNo = pageNo;
            oldSearchContent = searchContent;
            int count = searchResult.getPost().getCount();
            dataList = new ArrayList<>();
            // dataList now refers to the response's list, replacing the empty list created on the
            // line above.
            dataList = (ArrayList) searchResult.getPost().getDataList();
            //暂无数据
            if (dataList.size() == 0 && pageNo == 1) {
                containerLayout.show(1);

            }
            //刷新
            if (pageNo == 1) {
                // Page 1 replaces all rows, so a refresh or new query drops earlier pages.
                searchTieZiAdapter.setDatas(dataList);

            } else {
                //加载更多
                searchTieZiAdapter.addDatas(dataList);
            }
            searchTieZiAdapter.notifyDataSetChanged();
            //没有更多数据
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }


}
