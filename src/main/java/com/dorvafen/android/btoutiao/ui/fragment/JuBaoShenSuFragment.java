/*
 * Lists posts for one community (cmyId) and one kind (type) in a paged, pull-to-refresh list, and
 * opens JuBaoShenSuChuLiActivity for a tapped post. Refresh and load-more set pageNo and call
 * juBaoShenSuList, which asks TieZiService for that page; the service replies through the
 * OnTieZiCallback methods here. onTieZiSuccess fills or extends the adapter, and onError, loading
 * and complete drive the container and refresh indicators. A TieZiOperationEvent starts a new
 * refresh from page 1.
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
import com.dorvafen.android.btoutiao.adapter.JuBaoShenSuAdapter;
import com.dorvafen.android.btoutiao.event.TieZiOperationEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.activity.JuBaoShenSuChuLiActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class JuBaoShenSuFragment extends BaseFragment implements TieZiService.OnTieZiCallback {


    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvJuBaoShenSu)
    RecyclerView rvJuBaoShenSu;
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    private JuBaoShenSuAdapter juBaoShenSuAdapter;
    /**
     * Read from the arguments and passed on unchanged to the adapter, to every list request and to
     * the detail activity.
     */
    private int type;

    /**
     * Same paging scheme as the report list: load-more asks for loadedPageNo + 1, and refresh asks
     * for page 1.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;

    private TieZiService tieZiService;

    private int cmyId;

    public static JuBaoShenSuFragment newInstance(int type, int cmyId) {
        JuBaoShenSuFragment fragment = new JuBaoShenSuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jubao_shensu;
    }

    @Override
    protected void initDataAndView() {
        type = getArguments().getInt("type");
        cmyId = getArguments().getInt("cmyId");
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        smartRefresh.autoRefresh();
        rvJuBaoShenSu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        juBaoShenSuAdapter = new JuBaoShenSuAdapter(getContext(), dataList, R.layout.item_jubao_shensu);
        juBaoShenSuAdapter.setType(type);
        juBaoShenSuAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                // Passes the post's id separately and also the whole post, together with the type
                // and cmyId of this list.
                Intent intent = new Intent(getContext(), JuBaoShenSuChuLiActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", data.getId());
                intent.putExtra("cmyId", cmyId);
                intent.putExtra("tieZiResult", data);
                startActivity(intent);
            }
        });
        rvJuBaoShenSu.setAdapter(juBaoShenSuAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                juBaoShenSuList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                juBaoShenSuList();
            }
        });
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Any TieZiOperationEvent, whatever it holds, reloads the list from page 1 through onRefresh.
     */
    @Subscribe
    public void operation(TieZiOperationEvent tieZiOperationEvent) {
        smartRefresh.autoRefresh();
    }

    public void juBaoShenSuList() {
        // The argument order differs from the report list: page, size, community id, then type as
        // an int.
        tieZiService.juBaoTieZiList(String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(cmyId), type);
    }

    @Override
    public void onTieZiSuccess(String usage, HttpResultList<TieZiResult> data) {
        // usage is not read. A null result or a null list changes nothing here. An empty list
        // still counts as loaded: it shows container state 1, and on page 1 it clears the adapter.
        if (data != null && data.getDataList() != null) {
            loadedPageNo = pageNo;
            int count = data.getCount();
            dataList = (ArrayList<TieZiResult>) data.getDataList();
            if (dataList.size() == 0) {
                containerLayout.show(1);
            }
            if (pageNo == 1)
                juBaoShenSuAdapter.setDatas(dataList);
            else
                juBaoShenSuAdapter.addDatas(dataList);
            // With an empty first page, count is normally 0, so 1 * 20 >= 0 closes load-more.
            if (pageNo * pageSize >= count)
                smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // loadedPageNo is left unchanged, so the next load-more asks for the same page again.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // Stops whichever indicator started the request, refresh or load-more.
        containerLayout.show(0);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }
}
