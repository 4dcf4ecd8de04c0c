/*
 * Shows a paged list of history entries for one cmyId, with pull-to-refresh, load-more, editing on
 * tap and deletion after confirmation. history() asks HistoryService for the current page, and
 * onHistorySuccess replaces the rows for page 1 and appends them for later pages. Editing and
 * deleting are allowed only when cmyIdentity is 3; otherwise the no_right message is shown.
 * Editing opens AddHistoryActivity, and any HistoryEvent from the event bus refreshes from page 1.
 * A deletion stores its item in deleteData, and onDeleteHistorySuccess removes that item from the
 * adapter.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.ManageHistoryAdapter;
import com.dorvafen.android.btoutiao.event.HistoryEvent;
import com.dorvafen.android.btoutiao.model.HistoryResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.HistoryService;
import com.dorvafen.android.btoutiao.ui.activity.AddHistoryActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ManageHistoryFragment extends BaseFragment implements HistoryService.OnHistoryCallback, HistoryService.OnDeleteHistoryCallback {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    private HistoryService historyService;

    /**
     * type 0 requests list kind "1"; any other value requests "2".
     */
    private int type;
    private int cmyId;
    /**
     * Only the value 3 allows editing and deleting.
     */
    private int cmyIdentity;

    private ArrayList<HistoryResult> dataList = new ArrayList<>();
    private ManageHistoryAdapter manageHistoryAdapter;
    private int pageNo = 1;
    /**
     * The last page whose reply carried a list; load-more asks for the page after it, so a failed
     * load-more is retried with the same page.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * The item a pending deletion refers to. It is also set when an item is tapped for editing, so
     * it always holds the last item acted on.
     */
    private HistoryResult deleteData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_history;
    }

    /**
     * Returns a new fragment carrying the three arguments; the instance it is called on is left
     * untouched.
     */
    public ManageHistoryFragment newInstance(int type, int cmyId, int cmyIdentity) {
        ManageHistoryFragment manageHistoryFragment = new ManageHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        bundle.putInt("cmyIdentity", cmyIdentity);
        manageHistoryFragment.setArguments(bundle);
        return manageHistoryFragment;
    }

    @Override
    protected void initDataAndView() {
        type = getArguments().getInt("type");
        cmyId = getArguments().getInt("cmyId");
        cmyIdentity = getArguments().getInt("cmyIdentity");
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        manageHistoryAdapter = new ManageHistoryAdapter(getContext(), dataList, R.layout.item_manage_history);
        manageHistoryAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<HistoryResult>() {
            @Override
            public void onItemClick(HistoryResult data, int position) {
                if (cmyIdentity == 3) {
                    deleteData = data;
                    Intent intent = new Intent(getContext(), AddHistoryActivity.class);
                    intent.putExtra("from", "updateHistory");
                    // "from" set to "updateHistory" marks the opened activity's work as an edit of
                    // the passed item.
                    intent.putExtra("data", data);
                    startActivity(intent);
                } else {
                    T.show(R.string.no_right);
                }
            }
        });
        manageHistoryAdapter.setOnDeleteHistoryCallback(new ManageHistoryAdapter.OnDeleteHistoryCallback() {
            @Override
            public void onDeleteHistorySuccess(final HistoryResult data, int position) {
                if (cmyIdentity == 3) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(R.string.sure_delete)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // remembered so the item can be removed once the deletion succeeds
                                    deleteData = data;
                                    historyService.deleteHistory(String.valueOf(data.getId()));
                                }
                            })
                            .show();
                } else {
                    T.show(R.string.no_right);
                }
            }
        });
        rvHistory.setAdapter(manageHistoryAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                history();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                history();
            }
        });
        historyService = new HistoryService();
        historyService.setOnHistoryCallback(this);
        historyService.setOnDeleteHistoryCallback(this);
    }

    public void history() {
        // Example: type 0 with pageNo 2 sends cmyId, "1", "2", "20".
        if (type == 0) {
            historyService.historyList(String.valueOf(cmyId),"1",String.valueOf(pageNo),String.valueOf(pageSize));
        } else {
            historyService.historyList(String.valueOf(cmyId),"2",String.valueOf(pageNo),String.valueOf(pageSize));
        }
    }

    /**
     * Returning true opts this fragment into event delivery, which updateHistoryList relies on.
     */
    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void updateHistoryList(HistoryEvent historyEvent) {
        smartRefresh.autoRefresh();
    }

    @Override
    public void onHistorySuccess(String msg, HttpResultList<HistoryResult> data) {
        // A null reply or a null list leaves the counters and rows unchanged.
        if (data != null && data.getDataList() != null) {
            loadedPageNo = pageNo;
            int count = data.getCount();
            dataList = (ArrayList<HistoryResult>) data.getDataList();
            // State 1 is shown only for an empty first page.
            if (pageNo == 1 && dataList.size() == 0) {
               containerLayout.show(1);
            }
            if (pageNo == 1) {
                manageHistoryAdapter.setDatas(dataList);
            } else {
                manageHistoryAdapter.addDatas(dataList);
            }
            // Example with count 20: page 1 gives 20 >= 20, so load-more stops after the first
            // page; with count 21 a second page is allowed.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // Both are finished because the same callback ends refresh and load-more requests alike.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onDeleteHistorySuccess(String msg) {
        T.show(R.string.delete_success);
        // Only the stored item is removed locally; no page is fetched again.
        manageHistoryAdapter.removeData(deleteData);
    }
}
