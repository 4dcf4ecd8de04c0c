/*
 * Searches the posts of one community, given by the "id" extra (0 if absent), and lets the user
 * pick one. Typed text goes into searchContent, and the refresh listener or the search button
 * calls searchTieZi with the community id, keyword, page and page size. Replies arrive in
 * onTieZiSuccess, which replaces the adapter data on page 1 and appends on later pages. Tapping a
 * row returns that post's id under "id" with result code CHOOSE_TIE_ZI and closes the screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.TieZiAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;

import java.util.ArrayList;

/**
 * 搜索 帖子
 */
public class SearchTieZiActivity extends BaseActivity implements TieZiService.OnTieZiCallback {

    /**
     * Sent as the result code itself rather than RESULT_OK, so the caller receives 40 as
     * resultCode.
     */
    private static final int CHOOSE_TIE_ZI = 40;
    @BindView(R.id.rvTieZi)
    RecyclerView rvTieZi;
    @BindView(R.id.etTieZiName)
    EditText etTieZiName;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private int cmyId;
    private TieZiService tieZiService;
    private String searchContent;
    private TieZiAdapter tieZiAdapter;
    private ArrayList<TieZiResult> tieZiList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Last page whose reply arrived; load-more asks for the next page, so a failed load-more
     * requests the same page again.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_tie_zi;
    }

    @Override
    protected void initDataAndView() {
        cmyId = getIntent().getIntExtra("id", 0);
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Stored untrimmed; until the user types, searchContent stays null and is sent as
                // the keyword that way.
                searchContent = String.valueOf(s);
            }
        };
        etTieZiName.addTextChangedListener(onTextChangeListener);

        rvTieZi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(this, tieZiList, R.layout.item_tie_zi, R.layout.item_long_text);
        // Row menu and operations are turned off, so tapping a row only selects the post.
        tieZiAdapter.setIsShowMenu(false);
        tieZiAdapter.setIsCanOperation(false);
        tieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", data.getId());
                setResult(CHOOSE_TIE_ZI, intent);
                finish();
            }
        });
        rvTieZi.setAdapter(tieZiAdapter);

        // Loads the first page as soon as the screen opens.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                searchTieZi();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                searchTieZi();
            }
        });
    }

    @OnClick({R.id.viewBack, R.id.tvSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.tvSearch:
                // A new search starts again from the first page.
                pageNo = 1;
                // Called directly, without autoRefresh, so no refresh animation runs for a button
                // search.
                searchTieZi();
                break;
            default:
                break;
        }
    }

    public void searchTieZi() {
        tieZiService.searchTieZi(String.valueOf(cmyId), searchContent, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        if (data == null || data.getDataList() == null) {
            return;
        }
        loadedPageNo = pageNo;
        int count = data.getCount();
        // Each reply replaces tieZiList with its own page, while the adapter holds all loaded
        // pages: page 1 replaces its data and later pages append.
        tieZiList = (ArrayList<TieZiResult>) data.getDataList();
        if (pageNo == 1) {
            tieZiAdapter.setDatas(tieZiList);
        } else {
            tieZiAdapter.addDatas(tieZiList);
        }
        // Ends load-more when pageNo * pageSize reaches count. For example, page 2 with count 35
        // gives 40.
        if ((pageNo * pageSize >= count)) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Both indicators stop on error; loadedPageNo is unchanged, so the next load-more retries
        // the failed page.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }
}
