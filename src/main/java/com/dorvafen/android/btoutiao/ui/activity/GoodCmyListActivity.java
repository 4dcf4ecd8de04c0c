/*
 * Loads the featured community list once from CommunityService and shows it with a join control on
 * each row. Row taps open CommunityDetailActivity by id; join taps need the stored login flag and
 * then send a join request. Join replies and RefreshClassifyEvent both edit an item's joined flag
 * and member count in place and redraw the list, so nothing is reloaded.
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

/**
 * List of featured communities with a join button. communityResult holds the last item tapped or
 * joined; events update that item, and join results update the item whose join was requested.
 */
public class GoodCmyListActivity extends BaseUiActivity implements CommunityService.OnJoinCmyCallback, CommunityService.OnClassifyCallback {

    @BindView(R.id.rvCommunity)
    RecyclerView rvCommunity;

    private CommunityListAdapter communityListAdapter;
    private CommunityService communityService;
    /**
     * Set only by a row tap or a join tap; refresh() dereferences it, so an event has to follow
     * one of those.
     */
    private CommunityResult communityResult;
    /**
     * Set only by a join tap, so a row tap made while a join is pending does not redirect the join
     * result.
     */
    private CommunityResult joiningResult;
    /**
     * Starts empty for the adapter and is replaced, not filled, when the list arrives.
     */
    ArrayList<CommunityResult> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_cmy_list;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.good_cmy);
        rvCommunity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        communityListAdapter = new CommunityListAdapter(this, dataList, R.layout.item_community_list);
        communityListAdapter.isShowJoin(true);
        communityListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(CommunityResult data, int position) {
                communityResult = data;
                Intent intent = new Intent(GoodCmyListActivity.this, CommunityDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        communityListAdapter.setOnShowJoinCallback(new CommunityListAdapter.OnShowJoinCallback() {

            @Override
            public void onShowJoinSuccess(CommunityResult data, int position) {
                // The login flag is reread from SP on every join tap rather than cached.
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    // Set before the request, because onJoinCmySuccess updates whatever item
                    // joiningResult holds.
                    communityResult = data;
                    joiningResult = data;
                    communityService.joinCmy(String.valueOf(data.getId()));
                } else {
                    goLoginDialog();
                }
            }
        });
        rvCommunity.setAdapter(communityListAdapter);


        communityService = new CommunityService();
        communityService.setOnJoinCmyCallback(this);
        communityService.setOnClassifyCallback(this);
        // The only load; after this the rows change only through in-place edits.
        communityService.goodCmyList();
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
    public void onClassifySuccess(String msg, List<CommunityResult> data) {
        if (data != null && data.size() != 0){
            // The cast needs the service to return an ArrayList; null or empty results keep the
            // current rows.
            dataList = (ArrayList<CommunityResult>) data;
            communityListAdapter.setDatas(dataList);
        }
    }

    @Override
    public void onJoinCmySuccess(String msg) {
        T.show(R.string.join_success);
        joiningResult.setJoined(true);
        // Raises the local count instead of reloading it: count 12 becomes 13.
        joiningResult.setCount(joiningResult.getCount() + 1);
        communityListAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void refresh(RefreshClassifyEvent refreshClassifyEvent) {
        boolean isJoin = refreshClassifyEvent.isJoin();
        if (isJoin) {
            communityResult.setJoined(true);
            int count = communityResult.getCount() + 1;
            communityResult.setCount(count);
        } else {
            communityResult.setJoined(false);
            // A leave never takes the count below zero: count 0 stays 0, count 3 becomes 2.
            if (communityResult.getCount() == 0) {
                communityResult.setCount(0);
            } else {
                int count = communityResult.getCount() - 1;
                communityResult.setCount(count);
            }
        }
        // Redraws every row because the position of the changed item is not tracked.
        communityListAdapter.notifyDataSetChanged();
    }

}
