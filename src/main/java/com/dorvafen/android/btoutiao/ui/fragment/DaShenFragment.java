package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.DaShenAdapter;
import com.dorvafen.android.btoutiao.event.JoinCmySuccessEvent;
import com.dorvafen.android.btoutiao.model.DaShenResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.activity.BanWuShenQingActivity;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.base.ViewPagerFragment;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：社区详情 - 团队
 * <p>
 * The community's moderators and its 达人 (medal holders), each in a grid that ends with an add
 * tile. The add tile opens the application form: a moderator job (type 1) or a 达人 medal (type
 * 2). Applying needs a login and membership of the community.
 */
public class DaShenFragment extends ViewPagerFragment implements CommunityService.OnDaShenCallback {
    @BindView(R.id.rvBanZhu)
    RecyclerView rvBanZhu;
    @BindView(R.id.rvDaRen)
    RecyclerView rvDaRen;

    private int cmyId;
    /**
     * sectionIdentity of the current user in this community: 0 not joined, 1 member, 2 small
     * moderator, 3 big moderator. Kept current through JoinCmySuccessEvent.
     */
    private int identity;
    private CommunityService communityService;
    private DaShenAdapter banZhuAdapter;
    private DaShenAdapter daRenAdapter;
    private ArrayList<UserInfo> banZhuList = new ArrayList<>();
    private ArrayList<UserInfo> daRenList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_da_shen;
    }

    public static Fragment newInstance(int type, int cmyId, int identity) {
        DaShenFragment daShenFragment = new DaShenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cmyId", cmyId);
        bundle.putInt("identity", identity);
        daShenFragment.setArguments(bundle);
        return daShenFragment;
    }

    @Override
    protected void initView() {
        cmyId = getArguments().getInt("cmyId");
        identity = getArguments().getInt("identity");
        communityService = new CommunityService();
        communityService.setOnDaShenCallback(this);

        // type 1 shows each moderator's identity under the name, any other type the medal names.
        banZhuAdapter = new DaShenAdapter(getContext(), banZhuList, R.layout.item_da_shen);
        banZhuAdapter.setType(1);
        daRenAdapter = new DaShenAdapter(getContext(), daRenList, R.layout.item_da_shen);
        daRenAdapter.setType(2);
        initGrid(rvBanZhu, banZhuAdapter, 1);
        initGrid(rvDaRen, daRenAdapter, 2);
    }

    /**
     * @param applyType the BanWuShenQingActivity type the add tile opens
     */
    private void initGrid(RecyclerView recyclerView, DaShenAdapter adapter, final int applyType) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter.setOnAddClickCallBack(new DaShenAdapter.OnAddClickCallBack() {
            @Override
            public void onAddSuccess(UserInfo userInfo, int position) {
                apply(applyType);
            }
        });
        adapter.setOnLookUserInfoCallback(new DaShenAdapter.OnLookUserInfoCallback() {
            @Override
            public void onLookUserInfoSuccess(UserInfo userInfo, int position) {
                Intent intent = new Intent(getContext(), NewPersonalActivity.class);
                intent.putExtra("id", userInfo.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void apply(int type) {
        isLogin = SP.getboolean("isLogin");
        if (!isLogin) {
            goLoginDialog();
            return;
        }
        if (identity == 0) {
            T.show(R.string.no_join_cmy);
            return;
        }
        Intent intent = new Intent(getContext(), BanWuShenQingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cmyId", cmyId);
        startActivity(intent);
    }

    @Override
    public void onLoadData() {
        communityService.bigGod(String.valueOf(cmyId));
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Posted after every load of the community detail (join, quit, sign-in, login), carrying the
     * user's identity there; the team may have changed as well, so it is reloaded.
     */
    @Subscribe
    public void joinCmySuccess(JoinCmySuccessEvent joinCmySuccessEvent) {
        identity = joinCmySuccessEvent.getIsJoin();
        if (communityService != null) {
            communityService.bigGod(String.valueOf(cmyId));
        }
    }

    @Override
    public void loading() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDaShenSuccess(String msg, DaShenResult data) {
        if (data == null) {
            return;
        }
        // Under 9 moderators an add tile follows them; the 达人 grid always ends with one.
        banZhuAdapter.setBigSmallDatas(data.getModerators() == null ? new ArrayList<UserInfo>() : new ArrayList<>(data.getModerators()));
        daRenAdapter.setDaRenDatas(data.getMedalUsers() == null ? new ArrayList<UserInfo>() : new ArrayList<>(data.getMedalUsers()));
    }
}
