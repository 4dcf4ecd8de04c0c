/*
 * Lets the user pick one community from a searchable, paged list and returns the choice to the
 * caller. A term typed in etSectionName, confirmed by the keyboard search key or by tvSearch,
 * triggers a refresh, which fetches page 1 through CommunityService; load-more fetches the next
 * page. Results arrive in onCmyListSuccess, which replaces or appends adapter rows, while loading
 * and complete drive the container and refresh indicators. Tapping a row finishes the activity
 * with that row's id and name.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.ChooseCmyAdapter;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

public class ChooseCommunityActivity extends BaseActivity implements CommunityService.OnCmyListCallback {

    /**
     * Passed to setResult as the result code, not as a request code, so the caller recognises this
     * result by checking for 40.
     */
    private static final int CHOOSE_CMY = 40;
    @BindView(R.id.etSectionName)
    EditText etSectionName;
    @BindView(R.id.rvChooseCmy)
    RecyclerView rvChooseCmy;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    private ArrayList<CommunityResult> dataList = new ArrayList<>();
    private ChooseCmyAdapter chooseCmyAdapter;
    private String sectionName = "";
    private ArrayList<String> alreadyIds = new ArrayList<>();

    private CommunityService communityService;
    /**
     * pageNo is the page being requested and loadedPageNo the last page that arrived, so a failed
     * load-more asks for the same page again instead of skipping one.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_community;
    }

    @Override
    protected void initDataAndView() {
        rvChooseCmy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chooseCmyAdapter = new ChooseCmyAdapter(this, dataList, R.layout.item_choose_cmy);
        chooseCmyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(CommunityResult communityResult, int position) {
                Intent intent = new Intent();
                // The caller reads the chosen community from the "id" and "name" extras.
                intent.putExtra("id", communityResult.getId());
                intent.putExtra("name", communityResult.getSectionName());
                setResult(CHOOSE_CMY, intent);
                finish();
            }
        });
        rvChooseCmy.setAdapter(chooseCmyAdapter);

        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                sectionName = String.valueOf(editable);
                // Clearing the box reloads the unfiltered list; a non-empty term waits for an
                // explicit search.
                if (isEmpty(sectionName)) {
                    smartRefresh.autoRefresh();
                }
            }
        };
        etSectionName.addTextChangedListener(onTextChangeListener);
        etSectionName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean bool = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isEmpty(sectionName)) {
                        T.show(R.string.please_input_send_text);
                    } else {
                        smartRefresh.autoRefresh();
                    }
                    // Returning true consumes the search action even when the term is empty, so
                    // the keyboard's default handling does not run for it.
                    bool = true;
                }
                return bool;
            }
        });

        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is derived from the last page that actually loaded: after page 2
                // has arrived, this requests page 3.
                pageNo = loadedPageNo + 1;
                followCmyList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which onCmyListSuccess treats as replacing
                // all rows.
                pageNo = 1;
                followCmyList();
            }
        });
        communityService = new CommunityService();
        communityService.setOnCmyListCallback(this);
    }

    @OnClick({R.id.viewBack, R.id.tvSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.tvSearch:
                if (isEmpty(sectionName)) {
                    T.show(R.string.please_input_send_text);
                } else {
                    smartRefresh.autoRefresh();
                }
                break;
        }
    }

    /**
     * Sends the current pageNo and sectionName fields, so callers set pageNo first; the response
     * comes back through onCmyListSuccess and complete.
     */
    public void followCmyList() {
        communityService.getFollowCmyList(2, sectionName, "", String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        containerLayout.show(0);
    }

    @Override
    public void onCmyListSuccess(String msg, HttpResultList<CommunityResult> data) {
        if (data.getDataList() != null) {
            // loadedPageNo moves forward only here, once a page has really arrived.
            loadedPageNo = pageNo;
            int count = data.getCount();
            // dataList now holds only this page's rows, not the accumulated list.
            dataList = (ArrayList<CommunityResult>) data.getDataList();
            if (pageNo == 1) {
                chooseCmyAdapter.setDatas(dataList);
            } else {
                chooseCmyAdapter.addDatas(dataList);
            }

            // With pageSize 20 and a count of 45, pages 1 and 2 leave loading enabled (20 and 40
            // are below 45), and page 3 (60 >= 45) disables further loading.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // State 1 is shown when the first page is empty.
            if (pageNo == 1 && dataList.size() == 0) {
                containerLayout.show(1);
            }
        }
    }
}
