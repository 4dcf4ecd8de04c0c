/*
 * Shows the current user's blocked users as a paged, pull-to-refresh list, and removes one after a
 * confirm dialog. Refresh and load-more set requestPageNo and call shieldList. onUserListSuccess
 * then commits that page to pageNo and either replaces or appends the adapter data. For a removal,
 * the chosen user is stored in removeUser before cancelShield runs, and onUserOperationSuccess
 * drops that same object from the adapter.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BlackListAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseUiActivity implements UserInfoService.OnUserListCallback, UserInfoService.OnUserOperationCallback {

    @BindView(R.id.rvBlackList)
    RecyclerView rvBlackList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private BlackListAdapter blackListAdapter;
    private ArrayList<UserInfo> dataList = new ArrayList<>();

    private UserInfoService userInfoService;
    private int pageNo = 1;//分页，第几页
    /**
     * Also used by the end-of-data check in onUserListSuccess.
     */
    private int pageSize = 20;//分页，一页多少条
    private int requestPageNo = 1;// page being requested; becomes pageNo once its data arrives
    /**
     * Holds the most recently confirmed user until its removal succeeds; a second confirmation
     * before then replaces it.
     */
    private UserInfo removeUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.ping_bi_user);
        rvBlackList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        blackListAdapter = new BlackListAdapter(this, dataList, R.layout.item_black_list);
        blackListAdapter.setOnRemoveCallback(new BlackListAdapter.OnRemoveCallback() {
            @Override
            public void onRemoveSuccess(final UserInfo data, int position) {
                ShowDialog.showMsgDialog(BlackListActivity.this, getString(R.string.sure_remove), getString(R.string.cancel), getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                    @Override
                    public void onPositiveSuccess() {
                        // Stored first, because the success callback carries only a message and
                        // must know which row to drop.
                        removeUser = data;
                        userInfoService.cancelShield(String.valueOf(data.getId()));
                    }
                });
            }
        });
        rvBlackList.setAdapter(blackListAdapter);

        userInfoService = new UserInfoService();
        userInfoService.setOnUserListCallback(this);
        userInfoService.setOnUserOperationCallback(this);
        smartRefresh.autoRefresh();//开始刷新
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page; pageNo advances once it arrives.
                requestPageNo = pageNo + 1;
                shieldList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, which makes onUserListSuccess replace the
                // list rather than append to it.
                requestPageNo = 1;
                shieldList();
            }
        });
    }

    public void shieldList() {
        userInfoService.shieldUserList(String.valueOf(requestPageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        // Both finish calls run whichever gesture started the request, so a single complete ends
        // either spinner.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        showContent();
    }

    @Override
    public void onUserListSuccess(String msg, HttpResultList<UserInfo> data) {
        // A null body or list leaves pageNo unchanged, so the next load-more asks for the same
        // page again.
        if (data == null || data.getDataList() == null) {
            return;
        }
        pageNo = requestPageNo;
        int count = data.getCount();
        dataList = (ArrayList<UserInfo>) data.getDataList();
        // Any empty returned page shows the empty state; the adapter is still updated below.
        if (dataList.size() == 0) {
            showEmpty();
        }
        if (pageNo == 1) {
            blackListAdapter.setDatas(dataList);
        } else {
            blackListAdapter.addDatas(dataList);
        }
        // Example with pageSize 20 and count 45: page 1 gives 20 < 45 and page 2 gives 40 < 45, so
        // more can load; page 3 gives 60 >= 45 and stops further load-more.
        if (pageNo * pageSize >= count) {//已经加载完全部数据
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onUserOperationSuccess(String msg) {
        T.show(R.string.remove_success);
        blackListAdapter.removeData(removeUser);
        // Reads the adapter's remaining items, not dataList, which holds only the last fetched
        // page.
        List<UserInfo> datas = blackListAdapter.getDatas();
        if (datas.size() == 0) {
            showEmpty();
        }
    }
}
