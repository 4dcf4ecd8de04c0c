/*
 * Lets the user search users by nickname, page through the results and pick one, which is handed
 * back to the calling activity with the result code CHOOSE_USER. Typing, the keyboard search
 * action and the search button all end in smartRefresh.autoRefresh(); its refresh listener resets
 * to page 1 and load-more asks for the page after the last loaded one, both through searchUser().
 * UserInfoService then calls back loading(), onSearchUserSuccess() and complete(), which fill or
 * extend the adapter and stop the refresh and load-more indicators.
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
import com.dorvafen.android.btoutiao.adapter.RemindUserAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

public class RemindUserActivity extends BaseActivity implements
        UserInfoService.OnSearchUserCallback {
    /**
     * Result code passed to setResult when a user is picked, so the caller can tell this result
     * apart.
     */
    private static final int CHOOSE_USER = 41;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.rvChooseUser)
    RecyclerView rvChooseUser;
    private UserInfoService userInfoService;
    private String nickName;
    private RemindUserAdapter remindUserAdapter;
    private ArrayList<UserInfo> dataList = new ArrayList<>();
    /**
     * Page sent in the next request; set by the refresh or load-more listener just before
     * searchUser().
     */
    private int pageNo = 1;
    /**
     * Last page whose response arrived with a non-null list; load-more counts on from here, so if
     * a request brings no list, the next load-more asks for the same page again.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_user;
    }

    @Override
    protected void initDataAndView() {
        userInfoService = new UserInfoService();
        userInfoService.setOnSearchUserCallback(this);
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Kept in a field because the search button, the keyboard action and searchUser()
                // all read the latest text from here.
                nickName = String.valueOf(s);
                L.e("nickName == " + nickName);
                // Clearing the field reloads page 1 at once with the empty nickname; non-empty
                // text waits for an explicit search.
                if (isEmpty(nickName)) {
                    smartRefresh.autoRefresh();
                }
            }
        };
        etUserName.addTextChangedListener(onTextChangeListener);
        etUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns true only for the search action, so that action is consumed here; every
                // other action is left to default handling.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isEmpty(nickName)) {
                        T.show(R.string.please_input_search_content);
                    } else {
                        smartRefresh.autoRefresh();
                    }
                    isSearch = true;
                }
                return isSearch;
            }
        });
        rvChooseUser.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        remindUserAdapter = new RemindUserAdapter(this, dataList, R.layout.item_remind_user);
        remindUserAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserInfo>() {
            @Override
            public void onItemClick(UserInfo data, int position) {
                Intent intent = new Intent();
                intent.putExtra("name", data.getNickName());
                intent.putExtra("id", data.getId());
                // The caller receives extras "name" and "id" under result code CHOOSE_USER.
                setResult(CHOOSE_USER, intent);
                finish();
            }
        });
        rvChooseUser.setAdapter(remindUserAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, loadedPageNo is 2, so this requests
                // page 3.
                pageNo = loadedPageNo + 1;
                searchUser();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, and onSearchUserSuccess then
                // replaces the list instead of appending.
                pageNo = 1;
                searchUser();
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
                if (isEmpty(nickName)) {
                    T.show(R.string.please_input_search_content);
                } else {
                    smartRefresh.autoRefresh();
                }
                break;
            default:
        }
    }

    public void searchUser() {
        userInfoService.searchUser(nickName, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void onSearchUserSuccess(String msg, HttpResultList<UserInfo> userList) {
        if (userList != null) {
            // Recorded only when a list came back, which is what lets a later load-more continue
            // from the right page.
            loadedPageNo = pageNo;
            int count = userList.getCount();
            dataList = (ArrayList<UserInfo>) userList.getDataList();
            // An empty first page switches the container to view 1.
            if (pageNo == 1 && dataList.size() == 0) {
                containerLayout.show(1);
            }
            // Page 1 replaces the adapter contents; any later page is appended to them.
            if (pageNo == 1) {
                remindUserAdapter.setDatas(dataList);
            } else {
                remindUserAdapter.addDatas(dataList);
            }
            // Stops load-more once the requested pages cover the total. Example with count 45 and
            // pageSize 20: page 2 gives 40 < 45, so more can load; page 3 gives 60 >= 45, so no
            // more data. An empty result (count 0) stops it after page 1.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void loading() {
        containerLayout.show(0, 3);
    }

    @Override
    public void complete() {
        // Both indicators are finished because this callback does not know whether a refresh or a
        // load-more started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        containerLayout.show(0);
    }
}
