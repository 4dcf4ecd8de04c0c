/*
 * Lists the communities of one category, whose id comes from the launching Intent, and lets the
 * user open a community or join it from its row. The list arrives through onClassifySuccess, which
 * swaps in the service's list. Joining requires the "isLogin" preference to be true; otherwise a
 * login dialog appears. Join success and RefreshClassifyEvent change the joined flag and member
 * count on the held row objects and then call notifyDataSetChanged, without requesting the list
 * again.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CommunityListAdapter;
import com.dorvafen.android.btoutiao.event.RefreshClassifyEvent;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityListActivity extends BaseUiActivity implements CommunityService.OnClassifyCallback, CommunityService.OnJoinCmyCallback {
    @BindView(R.id.rvCommunity)
    RecyclerView rvCommunity;
    ArrayList<CommunityResult> dataList = new ArrayList<>();
    private CommunityListAdapter communityListAdapter;
    private CommunityService communityService;
    /**
     * Holds the row last tapped or joined. RefreshClassifyEvent updates whichever row was set
     * last; join success updates joiningResult, the row whose join was requested.
     */
    private CommunityResult communityResult;
    private CommunityResult joiningResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_list;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.classify);
        // A missing extra gives 0, which is requested as category "0".
        final int classify = getIntent().getIntExtra("id", 0);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCommunity.setLayoutManager(linearLayoutManager);
        communityListAdapter = new CommunityListAdapter(this, dataList, R.layout.item_community_list);
        communityListAdapter.isShowJoin(true);
        communityListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(final CommunityResult communityResult,final int i) {
                // Remembered so that a RefreshClassifyEvent arriving while the detail screen is
                // open changes this row.
                CommunityListActivity.this.communityResult=communityResult;
                Intent intent=new Intent(CommunityListActivity.this,CommunityDetailActivity.class);
                intent.putExtra("id",communityResult.getId());
                startActivity(intent);
            }
        });
        communityListAdapter.setOnShowJoinCallback(new CommunityListAdapter.OnShowJoinCallback() {
            @Override
            public void onShowJoinSuccess(CommunityResult result, int position) {
                // Read again on every tap, so a login made after this screen opened takes effect
                // without reopening it.
                isLogin= SP.getboolean("isLogin");
                if (isLogin) {
                    communityResult=result;
                    joiningResult=result;
                    communityService.joinCmy(String.valueOf(result.getId()));
                }else {
                   goLoginDialog();
                }
            }
        });
        rvCommunity.setAdapter(communityListAdapter);
        communityService = new CommunityService();
        communityService.setOnClassifyCallback(this);
        communityService.classifyCmyList(String.valueOf(classify));
        // This is registered after the list request starts; it is needed only once a join is
        // tapped.
        communityService.setOnJoinCmyCallback(this);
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
    public void onClassifySuccess(String message, List<CommunityResult> datas) {
        if (datas!=null) {
            // The cast needs the service to deliver an ArrayList. The field is replaced, not
            // filled, and a null result keeps the old rows.
            dataList = (ArrayList<CommunityResult>) datas;
            communityListAdapter.setDatas(dataList);
        }
    }

    @Override
    public void onJoinCmySuccess(String message) {
        T.show(R.string.join_success);
        joiningResult.setJoined(true);
        // The count is raised locally by one to match the server-side join, with no refetch.
        joiningResult.setCount(joiningResult.getCount()+1);
        communityListAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void refresh(RefreshClassifyEvent refreshClassifyEvent) {
        boolean is_join= refreshClassifyEvent.isJoin();
        // Joining adds one member. Leaving clears the flag and lowers the count but never below
        // zero: 5 becomes 4, and 0 stays 0.
        if (is_join) {
            communityResult.setJoined(true);
            communityResult.setCount(communityResult.getCount()+1);
        }else {
            communityResult.setJoined(false);
            if (communityResult.getCount()==0) {
                communityResult.setCount(0);
            }else {
                communityResult.setCount(communityResult.getCount()-1);
            }
        }
        communityListAdapter.notifyDataSetChanged();
    }
}
