/*
 * Picks several users from a paged search, starting from the ids and nicknames passed in as the
 * "userId" and "userName" extras. Each reply page ticks rows whose id is already chosen. Check
 * changes reported by the adapter add the pair to, or remove it from, userIds and userNames. The
 * search text is read straight from the box on every request, and tvSure returns both lists with
 * result code CHOOSE_USER.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.SearchAllUserAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

/**
 * 选择成员
 */
public class SearchUserActivity extends BaseActivity implements UserInfoService.OnSearchUserCallback {

    /**
     * Sent as the result code itself rather than RESULT_OK.
     */
    private static final int CHOOSE_USER = 41;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.viewBack)
    FrameLayout viewBack;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.rvChooseUser)
    RecyclerView rvChooseUser;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    private UserInfoService userInfoService;
    private ArrayList<UserInfo> dataList = new ArrayList<>();
    private SearchAllUserAdapter searchAllUserAdapter;
    /**
     * Replaced by the caller's list in initDataAndView; ids are kept as strings so they compare
     * with String.valueOf(getId()).
     */
    private ArrayList<String> userIds = new ArrayList<>();
    private ArrayList<String> userNames = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Last page whose reply arrived; load-more requests the page after it.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void initDataAndView() {
        userIds = getIntent().getStringArrayListExtra("userId");
        userNames = getIntent().getStringArrayListExtra("userName");
        userInfoService = new UserInfoService();
        userInfoService.setOnSearchUserCallback(this);
        etUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Any editor action, not only search, starts a refresh; returning false also lets
                // the default handling run.
                smartRefresh.autoRefresh();
                return false;
            }
        });
        // Loads the first page using whatever the box holds when the screen opens.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                searchUser();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                searchUser();
            }
        });
        rvChooseUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchAllUserAdapter = new SearchAllUserAdapter(this, dataList, R.layout.item_search_all_user);
        // Passes the adapter the number of users already chosen on entry.
        searchAllUserAdapter.setCount(userIds.size());
        searchAllUserAdapter.setOnSearchUserCallback(new SearchAllUserAdapter.OnSearchUserCallback() {
            @Override
            public void onSearchUserSuccess(UserInfo data, int position, int count) {
                // isCheck() is the state after the tap: a checked row adds its pair, and an
                // unchecked row removes the first equal id and the first equal nickname.
                if (data.isCheck()) {
                    userIds.add(String.valueOf(data.getId()));
                    userNames.add(data.getNickName());
                } else {
                    userIds.remove(String.valueOf(data.getId()));
                    userNames.remove(data.getNickName());
                }
            }
        });
        rvChooseUser.setAdapter(searchAllUserAdapter);
    }

    @OnClick({R.id.viewBack, R.id.tvSure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.tvSure:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("userId", userIds);
                intent.putStringArrayListExtra("userName", userNames);
                setResult(CHOOSE_USER, intent);
                finish();
                break;
            default:
                break;
        }
    }

    public void searchUser() {
        // String.valueOf on the Editable gives the current text, untrimmed.
        userInfoService.searchAllUser(String.valueOf(etUserName.getText()), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // Sets state 0, the same as loading(); an empty page switches it to state 1 in
        // onSearchUserSuccess.
        containerLayout.show(0);
    }

    @Override
    public void onSearchUserSuccess(String msg, HttpResultList<UserInfo> userList) {
        // The indicators are stopped before the null check, so they end even when the reply has no
        // list.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (userList == null || userList.getDataList() == null) {
            return;
        }
        loadedPageNo = pageNo;
        int count = userList.getCount();
        dataList = (ArrayList<UserInfo>) userList.getDataList();
        // Rows already chosen are ticked by comparing every chosen id with every row id as
        // strings. With userIds ["7"], a row with id 7 is set checked, so chosen users stay ticked
        // as each page loads.
        if (userIds.size() != 0) {
            for (String id : userIds) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (id.equals(String.valueOf(dataList.get(i).getId()))) {
                        dataList.get(i).setCheck(true);
                    }
                }
            }
        }
        if (pageNo == 1) {
            searchAllUserAdapter.setDatas(dataList);
        } else {
            searchAllUserAdapter.addDatas(dataList);
        }
        // Ends load-more when pageNo * pageSize reaches count. For example, page 1 with count 15
        // gives 20 and stops.
        if ((pageNo * pageSize >= count)) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
        if (dataList.size() == 0) {
            containerLayout.show(1);
        }
    }
}
