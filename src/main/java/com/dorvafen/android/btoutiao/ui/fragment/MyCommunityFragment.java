/*
 * Shows the communities tied to one user, in one of two modes picked once from the "id" argument.
 * When the id matches the saved user, myCommunity() is requested and the reply fills three role
 * groups, each with its own list and title. Otherwise personalCmy(userId) is requested and the
 * reply fills a single list. Both replies, and any error, end in containerLayout.show, with 0 when
 * there is something to show and 1 when empty or failed.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.MyCommunityAdapter;
import com.dorvafen.android.btoutiao.adapter.PersonalCmyAdapter;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.MyCommunityResult;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：个人主页 - 我的社区 / TA的社区
 * <p>
 * On the user's own page the communities come from myCommunity, grouped by the user's role
 * there: big moderator, small moderator, joined. On anyone else's page they come from
 * personalCmy(userId), grouped by community category. A tap opens the community.
 */
public class MyCommunityFragment extends BaseFragment implements CommunityService.OnMyCmyClickListener, CommunityService.OnPersonalCommunityCallback {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.viewMyCmy)
    LinearLayout viewMyCmy;
    @BindView(R.id.tvBigBanZhu)
    TextView tvBigBanZhu;
    @BindView(R.id.rvBigBanZhu)
    RecyclerView rvBigBanZhu;
    @BindView(R.id.tvSmallBanZhu)
    TextView tvSmallBanZhu;
    @BindView(R.id.rvSmallBanZhu)
    RecyclerView rvSmallBanZhu;
    @BindView(R.id.tvCommonCmy)
    TextView tvCommonCmy;
    @BindView(R.id.rvCommonCmy)
    RecyclerView rvCommonCmy;
    @BindView(R.id.rvPersonalCmy)
    RecyclerView rvPersonalCmy;

    /**
     * Read from the "id" argument in initDataAndView; it is the user whose page this is, not a
     * community id.
     */
    private int userId;
    /**
     * Fixed for the fragment's life, so only one of the two branches in initDataAndView ever runs.
     */
    private boolean isYourself;
    private CommunityService communityService;
    /**
     * The three role adapters are created only when isYourself is true and stay null otherwise, so
     * only code on the own-page path may touch them.
     */
    private MyCommunityAdapter bigBanZhuAdapter;
    private MyCommunityAdapter smallBanZhuAdapter;
    private MyCommunityAdapter commonCmyAdapter;
    /**
     * Created only when isYourself is false; onPersonalCommunitySuccess relies on that, as it is
     * the only path that calls it.
     */
    private PersonalCmyAdapter personalCmyAdapter;
    /**
     * Starts empty so the adapter has a list before any reply; each success replaces this
     * reference with a fresh copy.
     */
    private ArrayList<MyCommunityResult> personalCmyList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_community;
    }

    /**
     * The "id" key must match the one initDataAndView reads back into userId.
     */
    public MyCommunityFragment newInstance(int userId) {
        MyCommunityFragment myCommunityFragment = new MyCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        myCommunityFragment.setArguments(bundle);
        return myCommunityFragment;
    }

    @Override
    protected void initDataAndView() {
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without arguments is
        // treated as user 0.
        userId = getArguments().getInt("id");
        getUserInfo();
        // A null userInfo (no saved user) is treated the same as viewing someone else's page.
        isYourself = userInfo != null && userId == userInfo.getId();
        communityService = new CommunityService();
        if (isYourself) {
            containerLayout.setEmptyTextTop(getString(R.string.no_have_join_cmy));
            viewMyCmy.setVisibility(View.VISIBLE);
            rvPersonalCmy.setVisibility(View.GONE);
            bigBanZhuAdapter = initCmyList(rvBigBanZhu);
            smallBanZhuAdapter = initCmyList(rvSmallBanZhu);
            commonCmyAdapter = initCmyList(rvCommonCmy);
            // The listener is set before the request starts, so the reply has a receiver; the
            // other branch follows the same order.
            communityService.setOnMyCmyClickListener(this);
            communityService.myCommunity();
        } else {
            containerLayout.setEmptyTextTop(getString(R.string.other_no_community));
            viewMyCmy.setVisibility(View.GONE);
            rvPersonalCmy.setVisibility(View.VISIBLE);
            rvPersonalCmy.setNestedScrollingEnabled(false);
            rvPersonalCmy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            personalCmyAdapter = new PersonalCmyAdapter(getContext(), personalCmyList, R.layout.item_personal_cmy);
            rvPersonalCmy.setAdapter(personalCmyAdapter);
            communityService.setOnPersonalCommunityCallback(this);
            communityService.personalCmy(String.valueOf(userId));
        }
    }

    /**
     * Sets up one role list with its own adapter over a new empty list, so the three groups never
     * share data. A tap opens CommunityDetailActivity with the tapped community's id under "id".
     */
    private MyCommunityAdapter initCmyList(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        MyCommunityAdapter adapter = new MyCommunityAdapter(getContext(), new ArrayList<CommunityResult>(), R.layout.item_my_community);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(CommunityResult data, int position) {
                Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Fills one role group; an empty group hides its title and list. Every row but the last
     * draws its divider.
     *
     * @return the number of communities in the group
     */
    private int setCmyList(List<CommunityResult> list, TextView tvTitle, RecyclerView recyclerView, MyCommunityAdapter adapter) {
        // Copies the list so the adapter never holds the reply's list; a null group becomes empty
        // and is hidden like any empty group.
        ArrayList<CommunityResult> datas = list == null ? new ArrayList<CommunityResult>() : new ArrayList<>(list);
        for (int i = 0; i < datas.size(); i++) {
            // The flag is set on the community objects themselves. With 3 items, i = 0 and 1 give
            // true and i = 2 gives false, so only the last row has no line.
            datas.get(i).setShowLine(i < datas.size() - 1);
        }
        int visibility = datas.size() == 0 ? View.GONE : View.VISIBLE;
        tvTitle.setVisibility(visibility);
        recyclerView.setVisibility(visibility);
        adapter.setDatas(datas);
        return datas.size();
    }

    @Override
    public void loading() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onMyCmySuccess(MyCommunityResult myCommunityResult) {
        // The three group sizes are added up to decide empty versus content. For example, 0 + 2 +
        // 0 gives 2, so show(0) runs; a null result leaves count at 0, so show(1).
        int count = 0;
        if (myCommunityResult != null) {
            count += setCmyList(myCommunityResult.getBigModeratorsList(), tvBigBanZhu, rvBigBanZhu, bigBanZhuAdapter);
            count += setCmyList(myCommunityResult.getSmallModeratorsList(), tvSmallBanZhu, rvSmallBanZhu, smallBanZhuAdapter);
            count += setCmyList(myCommunityResult.getCommonUserList(), tvCommonCmy, rvCommonCmy, commonCmyAdapter);
        }
        containerLayout.show(count == 0 ? 1 : 0);
    }

    @Override
    public void onError(int errcode, String msg) {
        // Both modes end up here, and any rows already in the lists are left as they were.
        containerLayout.show(1);
    }

    @Override
    public void onPersonalCommunitySuccess(List<MyCommunityResult> data) {
        // Copied so later changes to the reply list do not reach the adapter; null is treated as
        // an empty list.
        personalCmyList = data == null ? new ArrayList<MyCommunityResult>() : new ArrayList<>(data);
        personalCmyAdapter.setDatas(personalCmyList);
        containerLayout.show(personalCmyList.size() == 0 ? 1 : 0);
    }
}
