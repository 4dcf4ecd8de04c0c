/*
 * Shows a community's deleted posts in a pull-to-refresh, paged list and lets the user restore
 * one. Refresh and load-more both set pageNo and call deleteList(). onTieZiSuccess replaces or
 * appends the adapter's rows and turns load-more off once the server's count is reached, while
 * complete() and onError() stop the spinners. A restore remembers its row in recoveryTieZi, and
 * onTieZiOperationSuccess removes that row, showing the empty layer when none are left. A
 * TieZiOperationEvent starts a full reload.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.DeleteTieZiJiLuAdapter;
import com.dorvafen.android.btoutiao.event.TieZiOperationEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：帖子管理 - 删除记录
 * <p>
 * The community's deleted posts (delTag true), paged 20 at a time, each with a restore action.
 * The current user is sent as the one who restores.
 */
public class DeleteTieZiJiLuFragment extends BaseFragment implements TieZiService.OnTieZiCallback, TieZiService.OnTieZiOperationCallback {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvDelete)
    RecyclerView rvDelete;

    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    private DeleteTieZiJiLuAdapter deleteTieZiJiLuAdapter;
    private TieZiService tieZiService;
    private int cmyId;
    /**
     * pageNo is the page being requested and loadedPageNo the last page that arrived, so a failed
     * load-more asks for the same page again instead of skipping it.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * The row whose restore request is in flight; removed from the list when it succeeds.
     */
    private TieZiResult recoveryTieZi;

    public static DeleteTieZiJiLuFragment newInstance(int type, int cmyId) {
        DeleteTieZiJiLuFragment fragment = new DeleteTieZiJiLuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delete_tie_zi_ji_lu;
    }

    @Override
    protected void initDataAndView() {
        // The arguments come from newInstance; a fragment created without them has null arguments
        // and fails here.
        cmyId = getArguments().getInt("cmyId");
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        rvDelete.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        deleteTieZiJiLuAdapter = new DeleteTieZiJiLuAdapter(getContext(), dataList, R.layout.item_delete_tie_zi_ji_lu);
        deleteTieZiJiLuAdapter.setOnRecoveryTieZiCallback(new DeleteTieZiJiLuAdapter.OnRecoveryTieZiCallback() {
            @Override
            public void onRecoveryTieZiSuccess(TieZiResult tieZiResult, int position) {
                getUserInfo();
                // Stored before the request so the success callback knows which row to drop.
                recoveryTieZi = tieZiResult;
                // userInfo is read right after getUserInfo(), and its id is sent with the post id
                // as the user doing the restore.
                tieZiService.recoveryTieZi(String.valueOf(tieZiResult.getId()), String.valueOf(userInfo.getId()));
            }
        });
        rvDelete.setAdapter(deleteTieZiJiLuAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, loadedPageNo is 2 and this asks for
                // page 3; if page 3 fails, loadedPageNo stays 2 and the next pull asks for page 3
                // again.
                pageNo = loadedPageNo + 1;
                deleteList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, whose result replaces the adapter's rows instead of
                // appending.
                pageNo = 1;
                deleteList();
            }
        });
        // autoRefresh() shows the header and fires onRefresh, which sends the first request.
        smartRefresh.autoRefresh();
    }

    public void deleteList() {
        // The third argument selects deleted posts, and the page number and size are sent as
        // strings.
        tieZiService.tieZiDeleteList(String.valueOf(pageNo), String.valueOf(pageSize), "true", String.valueOf(cmyId));
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Handling a report or an appeal may delete a post, so the records are reloaded.
     */
    @Subscribe
    public void operation(TieZiOperationEvent tieZiOperationEvent) {
        // Going through autoRefresh restarts at page 1 with the spinner shown.
        smartRefresh.autoRefresh();
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        if (data != null && data.getDataList() != null) {
            // loadedPageNo advances only when a page actually arrived; a null reply leaves both
            // the rows and the page counter unchanged.
            loadedPageNo = pageNo;
            int count = data.getCount();
            dataList = (ArrayList<TieZiResult>) data.getDataList();
            if (pageNo == 1) {
                deleteTieZiJiLuAdapter.setDatas(dataList);
                // An empty first page shows the empty layer (1), otherwise the list (0); later
                // pages do not change the layer.
                containerLayout.show(dataList.size() == 0 ? 1 : 0);
            } else {
                deleteTieZiJiLuAdapter.addDatas(dataList);
            }
            // Example: with count 45 and pageSize 20, page 2 gives 40 < 45 and load-more stays on;
            // page 3 gives 60 >= 45 and load-more is switched off.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // A failure only stops the spinners; rows already shown stay in place.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        T.show(msg);
        // The restored row is removed locally instead of reloading the list.
        deleteTieZiJiLuAdapter.removeData(recoveryTieZi);
        if (deleteTieZiJiLuAdapter.getDatas().size() == 0) {
            containerLayout.show(1);
        }
    }

    @Override
    public void loading() {
    }

    @Override
    public void complete() {
        // Both are finished because either a refresh or a load-more may have started the request
        // that just ended.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }
}
