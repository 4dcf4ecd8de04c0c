/*
 * Shows a community's reports (the community is cmyId) as a paged, pull-to-refresh list, and leads
 * a tapped report through two dialogs to an action screen. Refresh and load-more set pageNo and
 * call juBaoList, which asks UserInfoService for that page. The service answers through the
 * OnJuBaoCallback methods on this fragment: onJuBaoSuccess fills or extends the adapter, and
 * loading and complete drive the container and refresh indicators. Tapping a row shows the
 * report's reason; choosing to handle it opens chuLiDialog, where the chosen index in types
 * decides which activity starts with the report attached.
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
import com.dorvafen.android.btoutiao.adapter.JuBaoAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.JuBaoResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.CauseActivity;
import com.dorvafen.android.btoutiao.ui.activity.FengJinActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

public class JuBaoFragment extends BaseFragment implements UserInfoService.OnJuBaoCallback {


    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvJuBao)
    RecyclerView rvJuBao;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    /**
     * Starts empty and is handed to the adapter; onJuBaoSuccess later points this field at each
     * received page's list.
     */
    private ArrayList<JuBaoResult> dataList = new ArrayList<>();
    private JuBaoAdapter juBaoAdapter;
    /**
     * Index of the action picked in chuLiDialog, or -1 while none is picked; 0, 1 and 2 follow the
     * order of types.
     */
    private int type;
    /**
     * Empty until initDataAndView fills it, so chuLiDialog must not run before then.
     */
    private String[] types = new String[]{};
    private int cmyId;

    /**
     * pageNo is the page being requested, and loadedPageNo is the last page that came back with
     * rows. Load-more asks for loadedPageNo + 1, so a page that comes back empty is asked for
     * again next time: after pages 1 and 2 load, loadedPageNo is 2, and an empty page 3 leaves it
     * at 2.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    private UserInfoService userInfoService;

    /**
     * Puts type and cmyId into the fragment's arguments; initDataAndView reads cmyId from them.
     */
    public static JuBaoFragment newInstance(int type, int cmyId) {
        JuBaoFragment fragment = new JuBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ju_bao;
    }

    @Override
    protected void initDataAndView() {
        // getArguments() is non-null only when the fragment was built through newInstance or given
        // arguments some other way.
        cmyId = getArguments().getInt("cmyId");
        // The order here must match the branches in chuLiDialog: index 0 opens FengJinActivity,
        // and indexes 1 and 2 open CauseActivity with the matching label.
        types = new String[]{getString(R.string.feng_jin), getString(R.string.la_hei), getString(R.string.refuse_chu_li)};
        rvJuBao.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        juBaoAdapter = new JuBaoAdapter(getContext(), dataList, R.layout.item_fengjin_jubao_lahei);
        // data is final so the inner dialog listener can pass the same report on to chuLiDialog
        // after the first dialog closes.
        juBaoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<JuBaoResult>() {
            @Override
            public void onItemClick(final JuBaoResult data, int position) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.ju_bao_li_liu)
                        .setMessage(data.getInformContent())
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.chu_li, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                chuLiDialog(data);
                            }
                        })
                        .show();
            }
        });
        rvJuBao.setAdapter(juBaoAdapter);
        smartRefresh.autoRefresh();
        // Refresh always starts over at page 1; load-more continues from the last page that
        // actually returned rows.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                juBaoList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                juBaoList();
            }
        });
        // Registers this fragment as the listener that receives the service's results.
        userInfoService = new UserInfoService();
        userInfoService.setOnJuBaoCallback(this);
    }

    /**
     * The second step: pick an action, then confirm to open its screen. No item is preselected
     * (-1). If the user confirms without picking, no screen is opened.
     */
    public void chuLiDialog(final JuBaoResult juBaoResult) {
        // Reset on every opening so that a choice from an earlier dialog cannot carry over into
        // this one.
        type = -1;
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.please_choose_chuli_type)
                .setSingleChoiceItems(types, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in types of the item the user tapped.
                        type = which;
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type < 0) {
                            dialog.dismiss();
                            return;
                        }
                        Intent intent;
                        // Choice 0 sends an int type of 2 to FengJinActivity. Choices 1 and 2
                        // share CauseActivity and differ only in the string label they pass, so
                        // any index other than 0 or 1 lands in the last branch.
                        if (type == 0) {
                            intent = new Intent(getContext(), FengJinActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("data", juBaoResult);
                            startActivity(intent);
                        } else if (type == 1) {
                            intent = new Intent(getContext(), CauseActivity.class);
                            intent.putExtra("type", getString(R.string.la_hei));
                            intent.putExtra("data", juBaoResult);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getContext(), CauseActivity.class);
                            intent.putExtra("type", getString(R.string.refuse_chu_li));
                            intent.putExtra("data", juBaoResult);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends cmyId, pageNo and pageSize as strings plus a fixed "0"; the reply comes back later
     * through onJuBaoSuccess, loading and complete.
     */
    public void juBaoList() {
        userInfoService.juBaoList(String.valueOf(cmyId), String.valueOf(pageNo), String.valueOf(pageSize), "0");
    }

    @Override
    public void onJuBaoSuccess(HttpResultList<JuBaoResult> data, String msg) {
        // A null or empty first page empties the adapter and shows container state 1. A null or
        // empty later page leaves the rows and the load-more state as they are.
        if (data == null || data.getDataList() == null || data.getDataList().size() < 1) {
            if (pageNo == 1) {
                juBaoAdapter.setDatas(null);
                containerLayout.show(1);
            }
            return;
        }
        // Recorded only after rows arrive, which is what lets the next load-more ask for the page
        // after this one.
        loadedPageNo = pageNo;
        int count = data.getCount();
        // The cast throws ClassCastException if the service returns a List that is not an
        // ArrayList.
        dataList = (ArrayList<JuBaoResult>) data.getDataList();
        if (pageNo == 1)
            juBaoAdapter.setDatas(dataList);
        else
            juBaoAdapter.addDatas(dataList);
        // count is the total on the server. With count 45 and pageSize 20, page 2 gives 40 < 45,
        // so more can load; page 3 gives 60 >= 45, so load-more is closed.
        if (pageNo * pageSize >= count)
            smartRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loading() {
        // Container state 0 is shown both while loading and on completion.
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        containerLayout.show(0);
        // Both finish calls are made because it is not recorded whether a refresh or a load-more
        // started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }
}
