/*
 * Lists items for one community fetched through UserInfoService, with cmyId and cmyIdentity read
 * from the arguments. The list is loaded once in initDataAndView and again whenever
 * updataChuLiList receives a ShenFenChuLiEvent. Tapping a row opens its detail only when
 * cmyIdentity is 3; any other value shows a no-right toast.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.ShenFenChuLiAdapter;
import com.dorvafen.android.btoutiao.event.ShenFenChuLiEvent;
import com.dorvafen.android.btoutiao.model.ShenFenChuLiResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.ShenFenChuLiDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ShenFenChuLiFragment extends BaseFragment implements UserInfoService.OnShenFenChuLiCallback {
    @BindView(R.id.rvShenFen)
    RecyclerView rvShenFen;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    private ShenFenChuLiAdapter shenFenChuLiAdapter;
    private ArrayList<ShenFenChuLiResult> dataList = new ArrayList<>();
    private UserInfoService userInfoService;
    private int cmyId;
    private int cmyIdentity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shen_fen_chuli;
    }

    public static ShenFenChuLiFragment newInstance(int type, int cmyId, int cmyIdentity) {
        ShenFenChuLiFragment communityFragment = new ShenFenChuLiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        bundle.putInt("cmyIdentity", cmyIdentity);
        communityFragment.setArguments(bundle);
        return communityFragment;
    }

    @Override
    protected void initDataAndView() {
        cmyId = getArguments().getInt("cmyId");
        cmyIdentity = getArguments().getInt("cmyIdentity");
        rvShenFen.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        shenFenChuLiAdapter = new ShenFenChuLiAdapter(getContext(), dataList, R.layout.item_shenfen_chuli);
        shenFenChuLiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ShenFenChuLiResult>() {
            @Override
            public void onItemClick(ShenFenChuLiResult data, int position) {
                // Only identity 3 opens the detail, which gets the item's apply type and id as
                // extras.
                if (cmyIdentity == 3) {
                    Intent intent = new Intent(getContext(), ShenFenChuLiDetailActivity.class);
                    intent.putExtra("type", data.getApplyType());
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                } else {
                    T.show(R.string.no_right);
                }
            }
        });
        rvShenFen.setAdapter(shenFenChuLiAdapter);

        userInfoService = new UserInfoService();
        userInfoService.setOnShenFenChuLiCallback(this);
        // The first load is sent only after the callback is registered, so its reply reaches
        // onShenFenChuLiSuccess.
        chuLiList();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Reloads the whole list from the server each time a ShenFenChuLiEvent arrives.
     */
    @Subscribe
    public void updataChuLiList(ShenFenChuLiEvent shenFenChuLiEvent) {
        chuLiList();
    }

    public void chuLiList() {
        // The community id is sent as a string.
        userInfoService.shenFenChuLi(String.valueOf(cmyId));
    }

    @Override
    public void onShenFenChuLiSuccess(String msg, List<ShenFenChuLiResult> data) {
        // On a null or empty reply, state 1 of the container is shown and the adapter keeps
        // whatever rows it had before.
        if (data == null || data.size() == 0) {
            containerLayout.show(1);
            return;
        }
        // The cast assumes the service hands over an ArrayList; any other List type would throw
        // ClassCastException.
        dataList = (ArrayList<ShenFenChuLiResult>) data;
        shenFenChuLiAdapter.setDatas(dataList);
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        containerLayout.show(0);
    }
}
