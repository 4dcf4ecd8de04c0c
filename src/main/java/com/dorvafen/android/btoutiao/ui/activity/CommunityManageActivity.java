/*
 * Shows the communities the user manages, and tapping one opens CommunityManageDetailActivity with
 * the community's id and section identity. The list is requested once in initDataAndView. It is
 * requested again whenever an UpdateCmyInfoEvent arrives, such as the one CommunityEditActivity
 * posts after a save, so edits appear on return. Each response replaces dataList, and an empty
 * response also shows the empty state.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CmyManageListAdapter;
import com.dorvafen.android.btoutiao.event.UpdateCmyInfoEvent;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityManageActivity extends BaseUiActivity implements CommunityService.OnManageCmyListCallback {
    @BindView(R.id.rvCommunity)
    RecyclerView rvCommunity;
    ArrayList<CommunityResult> dataList = new ArrayList<>();
    private CmyManageListAdapter cmyManageListAdapter;
    private CommunityService communityService;

    @Override
    protected boolean isSetTheme() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_manage;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(getString(R.string.community_manage));
        communityService=new CommunityService();
        // The callback is set before getManageCmyList is called at the end of this method, so the
        // first response has a receiver.
        communityService.setOnManageCmyListCallback(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCommunity.setLayoutManager(linearLayoutManager);
        cmyManageListAdapter=new CmyManageListAdapter(this,dataList,R.layout.item_cmy_manage_list);
        cmyManageListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(CommunityResult communityResult, int i) {
                Intent intent=new Intent(CommunityManageActivity.this,CommunityManageDetailActivity.class);
                intent.putExtra("id",communityResult.getId());
                intent.putExtra("cmyIdentity",communityResult.getSectionIdentity());
                startActivity(intent);
            }
        });
        rvCommunity.setAdapter(cmyManageListAdapter);
        communityService.getManageCmyList();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onManageCmyListSuccess(String message, List<CommunityResult> list) {
        if (list!=null) {
            // The cast needs the service to return an ArrayList, and a null list leaves the
            // previous rows on screen.
            dataList = (ArrayList<CommunityResult>) list;
            if (dataList.size()==0) {
                // setDatas still runs afterwards with the empty list.
                showEmpty();
            }
            cmyManageListAdapter.setDatas(dataList);
        }
    }

    @Subscribe
    public void updateCmyInfo(UpdateCmyInfoEvent updateCmyInfoEvent){
        // The event carries no data, so the whole list is fetched again instead of one row being
        // patched.
        communityService.getManageCmyList();
    }
}
