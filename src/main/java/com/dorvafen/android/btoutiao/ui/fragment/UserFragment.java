/*
 * Runs a user search and shows the results in a paged, pull-to-refresh list, opening a user's
 * profile when a row is tapped. search() stores the query and triggers an auto refresh. The
 * refresh listener resets the page and calls searchUser(), which asks SearchService for results.
 * The results come back in onAllSearchSuccess, which replaces the rows for page 1 and appends them
 * for later pages. initDataAndView must run before search(), because search() relies on the
 * refresh layout and its listener. The follow callback marks the row at followIndex as followed.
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
import com.dorvafen.android.btoutiao.adapter.SearchUserAdapter;
import com.dorvafen.android.btoutiao.model.SearchResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.model.UserSearchResult;
import com.dorvafen.android.btoutiao.service.SearchService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

public class UserFragment extends BaseFragment implements SearchService.OnAllSearchCallback,UserInfoService.OnFollowUserCallback {

    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;

    @BindView(R.id.rvUser)
    RecyclerView rvUser;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;

    private ArrayList<UserInfo> dataList = new ArrayList<>();
    private String searchContent;
    private SearchService searchService;
    private SearchUserAdapter searchUserAdapter;

    /**
     * pageNo is the page being requested, while loadedPageNo is the last page that came back with
     * users, so a failed load-more does not skip a page.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;

    private boolean isFirst = true;
    /**
     * Set only when a response with users arrives, so repeating a query that never succeeded still
     * refreshes.
     */
    private String oldSearchContent;

    private UserInfoService userInfoService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Both a type and the search text go into the arguments, but only "search" is read back, in
     * initDataAndView.
     */
    public static UserFragment newInstance(int type,String searchContent){
        UserFragment userFragment =  new UserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("search",searchContent);
        userFragment.setArguments(bundle);
        return userFragment;

    }


    @Override
    protected void initDataAndView() {
        searchContent = getArguments().getString("search");
        rvUser.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the fragment's empty list; later results reach it through
        // setDatas or addDatas.
        searchUserAdapter = new SearchUserAdapter(getContext(), (ArrayList<UserInfo>) dataList, R.layout.item_search_user);
        searchUserAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserInfo>() {
            @Override
            public void onItemClick(UserInfo data, int position) {
                Intent intent = new Intent(getContext(), NewPersonalActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });

        rvUser.setAdapter(searchUserAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Builds on the last successful page: if page 2 loaded, loadedPageNo is 2 and this
                // requests page 3.
                pageNo = loadedPageNo + 1;
                searchUser();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                searchUser();
            }
        });

        searchService = new SearchService();
        searchService.setOnAllSearchCallback(this);

        userInfoService = new UserInfoService();
        userInfoService.setOnFollowUserCallback(this);
    }

    public void search(String searchContent) {
        this.searchContent = searchContent;

        // Refresh on the first search, afterwards only when the search text has changed
        if (isFirst) {
            isFirst = false;
            // autoRefresh starts the refresh animation and fires onRefresh, which resets pageNo to
            // 1 and searches.
            smartRefreshLayout.autoRefresh();
        } else if (oldSearchContent == null || !oldSearchContent.equals(searchContent)) {
            smartRefreshLayout.autoRefresh();
        }
    }

    public void searchUser() {
        // The page number and page size are passed to the service as strings.
        searchService.search("1", searchContent, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    private int followIndex;

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // Ends both the refresh and the load-more indicators, since either one may have started
        // the request.
        containerLayout.show(0);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onAllSearchSuccess(SearchResult searchResult, String msg) {
        UserSearchResult users = searchResult.getUsers();

        if (users != null) {

            oldSearchContent = searchContent;
            loadedPageNo = pageNo;
            int count = users.getCount();
            // dataList now points to the list from the response, not the list the adapter was
            // built with.
            dataList = (ArrayList<UserInfo>) users.getDataList();

            // Only an empty first page switches the container to state 1; an empty later page
            // leaves the existing rows.
            if (dataList.size() == 0 && pageNo == 1) {
                containerLayout.show(1);
            }

            if (pageNo == 1) {
                searchUserAdapter.setDatas((ArrayList<UserInfo>) dataList);
            } else {
                searchUserAdapter.addDatas((ArrayList<UserInfo>) dataList);
            }

            // With pageSize 20 and count 45, page 2 gives 40 < 45, so loading continues; page 3
            // gives 60 ≥ 45, so load-more stops.
            if (pageNo * pageSize >= count) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    @Override
    public void onFollowUserSuccess(String msg) {
        T.show(R.string.follow_success);

        ((UserInfo) searchUserAdapter.getDatas().get(followIndex)).setAttention(true);
        searchUserAdapter.notifyDataSetChanged();
    }
}
