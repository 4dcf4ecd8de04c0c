/*
 * Shows a community's team as one vertical list. Big moderators, small moderators and medal users
 * are fetched through CommunityService and flattened into dataList in that order. Each group's
 * first entry is flagged as its header, and every entry is tagged with its group's ordinal.
 * Tapping an entry of type 1 opens XiaoBanZhuMsgActivity for that user. The adapter's delete
 * action on a type 1 entry asks for confirmation, calls recallSmall, and on success removes the
 * remembered entry from the adapter.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BanWuAdapter;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.model.BanWuResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

public class BanWuTeamActivity extends BaseUiActivity implements CommunityService.OnBanWuTeamCallback, CommunityService.OnRecallSmallCallback {
    @BindView(R.id.rvBanWu)
    RecyclerView rvBanWu;
    private ArrayList<UserInfo> dataList = new ArrayList<>();
    private int cmyId;
    private BanWuAdapter banWuAdapter;
    private CommunityService communityService;
    /**
     * Entry remembered between the delete dialog and the recall success callback, so only the
     * latest pending deletion is tracked.
     */
    private UserInfo deleteData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ban_wu_team;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.ban_wu_team);
        cmyId = getIntent().getIntExtra("cmyId", 0);
        communityService = new CommunityService();
        communityService.setOnBanWuTeamCallback(this);
        communityService.banWuTeam(String.valueOf(cmyId));
        communityService.setOnRecallSmallCallback(this);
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
    public void onBanWuTeamSuccess(String msg, BanWuResult banWuResult) {
        if (banWuResult != null) {
            List<UserInfo> bigModerator = banWuResult.getBigModerator();
            List<UserInfo> smallModerator = banWuResult.getSmallModerator();
            List<UserInfo> medalUser = banWuResult.getMedalUser();
            // The order of these three calls sets the order of the groups in the list.
            getData(bigModerator, MyType.USER_SHEN_FEN.BAN_ZHU.ordinal());
            getData(smallModerator, MyType.USER_SHEN_FEN.XIAO_BAN_ZHU.ordinal());
            getData(medalUser, MyType.USER_SHEN_FEN.DA_REN.ordinal());
            // The layout manager and adapter are set only when a result arrives; with a null
            // result the list stays empty.
            rvBanWu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            banWuAdapter = new BanWuAdapter(this, dataList, R.layout.item_ban_wu);
            banWuAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserInfo>() {
                @Override
                public void onItemClick(UserInfo data, int position) {
                    // Only entries tagged 1 open the detail screen; taps on other entries do
                    // nothing.
                    if (data.getType() == 1) {
                        Intent intent = new Intent(BanWuTeamActivity.this, XiaoBanZhuMsgActivity.class);
                        intent.putExtra("id", data.getId());
                        intent.putExtra("cmyId", cmyId);
                        startActivity(intent);
                    }
                }
            });
            banWuAdapter.setOnDeleteTeamCallback(new BanWuAdapter.OnDeleteTeamCallback() {
                @Override
                public void onDeleteTeamSuccess(final UserInfo data, int position) {
                    // Stored before the type check, so the remembered entry is always the last one
                    // whose delete was tapped.
                    deleteData = data;
                    if (data.getType() == 1) {
                        ShowDialog.showMsgDialog(BanWuTeamActivity.this, getString(R.string.sure_delete), getString(R.string.cancel), getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                            @Override
                            public void onPositiveSuccess() {
                                communityService.recallSmall(String.valueOf(cmyId), String.valueOf(data.getId()));
                            }
                        });
                    }
                }
            });
            rvBanWu.setAdapter(banWuAdapter);
        }
    }

    /**
     * Marks the first entry of each group as its header and tags every entry with the group's
     * type. A null or empty list adds nothing and produces no header.
     */
    public void getData(List<UserInfo> userInfoList, int type) {
        if (userInfoList == null) {
            return;
        }
        for (int i = 0; i < userInfoList.size(); i++) {
            if (i == 0) {
                userInfoList.get(i).setTitle(true);
            } else {
                userInfoList.get(i).setTitle(false);
            }
            // The tags are written onto the UserInfo objects from the result, which are then added
            // to dataList.
            userInfoList.get(i).setType(type);
            dataList.add(userInfoList.get(i));
        }
    }

    @Override
    public void onRecallSmallSuccess(String msg) {
        T.show(R.string.delete_small);
        // Removes the remembered entry and redraws the whole list.
        banWuAdapter.removeData(deleteData);
        banWuAdapter.notifyDataSetChanged();
    }
}
