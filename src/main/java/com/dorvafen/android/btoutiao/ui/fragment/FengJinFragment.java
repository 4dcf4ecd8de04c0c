/*
 * Shows the FengJinResult entries for one cmyId in a vertical list and lets the user remove one.
 * Tapping a row opens a dialog showing its inform content, and the positive button asks
 * UserInfoService to remove it by section id and user id. The fragment handles both of that
 * service's callbacks. onFengJinSuccess replaces the list, and onUserOperationSuccess shows the
 * returned message and fetches the list again. The list is requested on every onResume, so
 * initDataAndView must already have created the service by then.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.FengJinAdapter;
import com.dorvafen.android.btoutiao.model.FengJinResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class FengJinFragment extends BaseFragment implements UserInfoService.OnFengJinCallback
        , UserInfoService.OnUserOperationCallback {


    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.rvFengJin)
    RecyclerView rvFengJin;

    /**
     * Starts empty and is handed to the adapter. Each successful response then replaces it with
     * the list the service returned.
     */
    private ArrayList<FengJinResult> dataList = new ArrayList<>();
    private FengJinAdapter fengJinAdapter;
    private UserInfoService userInfoService;
    private int cmyId;

    public static FengJinFragment newInstance(int type, int cmyId) {
        FengJinFragment fengJinFragment = new FengJinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        fengJinFragment.setArguments(bundle);
        return fengJinFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feng_jin;
    }

    @Override
    protected void initDataAndView() {
        // getArguments() is non-null only when the fragment is built through newInstance.
        // Otherwise this line throws.
        cmyId = getArguments().getInt("cmyId");
        rvFengJin.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        fengJinAdapter = new FengJinAdapter(getContext(), dataList, R.layout.item_fengjin_jubao_lahei);
        // The service is read only when the button is pressed, so it does not matter that it is
        // created further down this method.
        fengJinAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<FengJinResult>() {
            @Override
            public void onItemClick(final FengJinResult data, int position) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.feng_jin_li_you)
                        .setMessage(data.getInformContent())
                        .setPositiveButton(R.string.remove_feng_jin, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both ids are sent as decimal strings. A successful removal comes
                                // back through onUserOperationSuccess, which reloads the list.
                                userInfoService.removeFengJin(String.valueOf(data.getSectionId()), String.valueOf(data.getUserId()));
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
        rvFengJin.setAdapter(fengJinAdapter);

        userInfoService = new UserInfoService();
        userInfoService.setOnFengJinCallback(this);
        userInfoService.setOnUserOperationCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfoService.fengJinList(String.valueOf(cmyId));
    }

    @Override
    public void loading() {
        // Both loading and complete show index 0. Only an empty response switches to index 1.
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        containerLayout.show(0);
    }

    @Override
    public void onFengJinSuccess(List<FengJinResult> data, String msg) {
        // A null list leaves the previous rows and container state untouched.
        if (data != null) {
            // The cast requires the service to deliver an ArrayList. Any other List type throws
            // ClassCastException here.
            dataList = (ArrayList<FengJinResult>) data;
            fengJinAdapter.setDatas(dataList);
            if (dataList.size() == 0) {
                containerLayout.show(1);
            }
        }
    }

    @Override
    public void onUserOperationSuccess(String msg) {
        T.show(msg);
        // Re-fetches the whole list rather than removing the row locally, so the screen always
        // matches the server after a removal.
        userInfoService.fengJinList(String.valueOf(cmyId));
    }

}
