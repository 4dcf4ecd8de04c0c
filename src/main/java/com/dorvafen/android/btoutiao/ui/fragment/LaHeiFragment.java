/*
 * Lists the LaHei entries for one cmyId and lets the user remove one. onResume asks
 * UserInfoService for the list every time the fragment resumes, and onLaHeiSuccess replaces the
 * adapter rows. Tapping an item opens a dialog showing its inform content. The positive button
 * sends removeLaHei with the item's section and user ids, and onUserOperationSuccess then shows
 * the message and reloads the list. onResume depends on userInfoService, which is created in
 * initDataAndView.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.LaHeiAdapter;
import com.dorvafen.android.btoutiao.model.LaHeiResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class LaHeiFragment extends BaseFragment implements UserInfoService.OnLaHeiCallback, UserInfoService.OnUserOperationCallback {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.rvLaHei)
    RecyclerView rvLaHei;
    private LaHeiAdapter laHeiAdapter;
    /**
     * Rebound to each reply's list by onLaHeiSuccess.
     */
    private ArrayList<LaHeiResult> dataList = new ArrayList<>();
    private UserInfoService userInfoService;
    /**
     * Read from the arguments and sent with every list request.
     */
    private int cmyId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_la_hei;
    }

    /**
     * Packs type and cmyId into the arguments; only cmyId is read back.
     */
    public static Fragment newInstance(int type, int cmyId) {
        LaHeiFragment laHeiFragment = new LaHeiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        laHeiFragment.setArguments(bundle);
        return laHeiFragment;
    }

    @Override
    protected void initDataAndView() {
        cmyId = getArguments().getInt("cmyId");
        rvLaHei.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        laHeiAdapter = new LaHeiAdapter(getContext(), dataList, R.layout.item_fengjin_jubao_lahei);
        laHeiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<LaHeiResult>() {
            @Override
            public void onItemClick( LaHeiResult data, final int position) {
                // The positive button (cancel_la_hei) sends the removal; the negative button only
                // dismisses the dialog.
                new AlertDialog.Builder(getContext())
                    .setTitle(R.string.la_hei_li_you)
                    .setMessage(data.getInformContent())
                    .setPositiveButton(R.string.cancel_la_hei, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The tapped row is not removed here: the success callback reloads the
                            // whole list.
                            userInfoService.removeLaHei(String.valueOf(data.getSectionId()),String.valueOf(data.getUserId()));
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            }
        });
        rvLaHei.setAdapter(laHeiAdapter);
        userInfoService = new UserInfoService();
        userInfoService.setOnLaHeiCallback(this);
        userInfoService.setOnUserOperationCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens.
        userInfoService.laHeiList(String.valueOf(cmyId));
    }

    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        containerLayout.show(0);
    }

    @Override
    public void onLaHeiSuccess(List<LaHeiResult> data, String msg) {
        // A null reply leaves the current rows in place.
        if (data != null) {
            dataList = (ArrayList<LaHeiResult>) data;
            laHeiAdapter.setDatas(dataList);
            // State 1 is shown only when the returned list is empty.
            if (dataList.size() == 0) {
                containerLayout.show(1);
            }
        }
    }

    @Override
    public void onUserOperationSuccess(String msg) {
        T.show(msg);
        // Any successful user operation triggers a fresh list request for the same cmyId.
        userInfoService.laHeiList(String.valueOf(cmyId));
    }
}
