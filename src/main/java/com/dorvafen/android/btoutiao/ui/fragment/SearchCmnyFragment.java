/*
 * Shows paged community search results in a list with pull-to-refresh and load-more. search stores
 * the query and calls autoRefresh on the first call, or later only when the query differs from the
 * last one that brought back results. Refresh and load-more both set pageNo and then call
 * searchCmy. onAllSearchSuccess records that query and page as loaded, then replaces or appends
 * rows, shows the empty state and marks the end of the data.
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
import com.dorvafen.android.btoutiao.adapter.CommunityListAdapter;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.SearchResult;
import com.dorvafen.android.btoutiao.service.SearchService;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

public class SearchCmnyFragment extends BaseFragment implements SearchService.OnAllSearchCallback {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvCommunity)
    RecyclerView rvCommunity;
    private String searchContent;
    /**
     * Updated only when a reply has sections, so repeating a query whose earlier request brought
     * no sections triggers a new refresh.
     */
    private String oldSearchContent;
    private CommunityListAdapter communityListAdapter;
    private ArrayList<CommunityResult> dataList = new ArrayList<>();
    private SearchService searchService;
    private int pageNo = 1;
    /**
     * Last page that actually came back; a failed load-more leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * Makes the first search always refresh, even when the query equals oldSearchContent.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_cmny;
    }

    public static SearchCmnyFragment newInstance(int type , String searchContent){
        SearchCmnyFragment searchCmnyFragment = new SearchCmnyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("search", searchContent);
        searchCmnyFragment.setArguments(bundle);
        return searchCmnyFragment;
    }

    @Override
    protected void initDataAndView() {
        // Starts from the query passed to newInstance; search later overwrites it.
        searchContent = getArguments().getString("search");
        rvCommunity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        communityListAdapter = new CommunityListAdapter(getContext(), dataList, R.layout.item_community_list);
        communityListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(CommunityResult data, int position) {
                Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        rvCommunity.setAdapter(communityListAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set to the page after the last one loaded, before the request, so
                // onAllSearchSuccess sees the page just asked for.
                pageNo = loadedPageNo + 1;
                searchCmy();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts from page 1, and its reply replaces the list in
                // onAllSearchSuccess.
                pageNo = 1;
                searchCmy();
            }
        });
        searchService = new SearchService();
        searchService.setOnAllSearchCallback(this);
    }

    /**
     * Example: "a" on the first call refreshes; "a" again after a reply changes nothing; then "b"
     * refreshes. autoRefresh runs the onRefresh listener above, which resets pageNo.
     */
    public void search(String searchContent) {
        this.searchContent = searchContent;
        if (isFirst) {
            isFirst = false;
            smartRefresh.autoRefresh();
        } else {
            if (oldSearchContent == null || (!oldSearchContent.equals(searchContent))) {
                smartRefresh.autoRefresh();
            }
        }
    }

    public void searchCmy() {
        // The page number and page size are sent as strings.
        searchService.search("2", searchContent, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        containerLayout.show(0);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onAllSearchSuccess(SearchResult searchResult, String msg) {
        // A reply without sections changes nothing, not even loadedPageNo or oldSearchContent.
        if (searchResult.getSections() != null) {
            oldSearchContent = searchContent;
            loadedPageNo = pageNo;
            int count = searchResult.getSections().getCount();
            dataList = (ArrayList<CommunityResult>) searchResult.getSections().getDataList();

            // The empty state (show(1)) is only for an empty first page; an empty later page just
            // adds nothing.
            if (dataList.size() == 0 && pageNo == 1) {
                containerLayout.show(1);
            }
            if (pageNo == 1) {
                communityListAdapter.setDatas(dataList);
            } else {
                communityListAdapter.addDatas(dataList);
            }
            // Example: pageNo 3 with pageSize 20 covers 60 rows, so a count of 55 ends load-more.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
