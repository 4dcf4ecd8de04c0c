/*
 * Shows a paged list of the posts collected by the user whose id comes in the fragment arguments,
 * with like, reward, share, collect, block and report actions on each row. initDataAndView
 * registers this fragment as the callback for TieZiService and UserInfoService, builds the adapter
 * and requests page 1. Pull-to-refresh and load-more set pageNo and call collectList again, and
 * onTieZiSuccess either replaces or appends the adapter data. Each action handler first stores the
 * tapped post and its position in shared fields (currentClickTiezi, currentClickTieziPosi,
 * tieZiResult, opreType, menuType, collect). The later service callbacks and EventBus subscribers
 * read those fields to update the row, so starting a second action before the first answer arrives
 * changes which row is updated.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.TieZiAdapter;
import com.dorvafen.android.btoutiao.event.ShareTieZiCountEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.JuBaoActivity;
import com.dorvafen.android.btoutiao.ui.activity.OkamiHotListActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.RewardCoinListDialog;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的种子
 */

public class CollectFragment extends BaseFragment implements TieZiService.OnTieZiCallback,
        UserInfoService.OnUserOperationCallback, TieZiService.OnTieZiOperationCallback, BaseFragment.OnShareSuccessCallBack, TieZiService.OnShareTieZiCountCallBack {

    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;

    @BindView(R.id.rvCollect)
    RecyclerView rvCollect;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    /**
     * Handed to the adapter at first, then reassigned to each page's results in onTieZiSuccess, so
     * after a load-more it holds only the newest page; the full list lives in
     * tieZiAdapter.getDatas().
     */
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    //种子收藏列表适配器
    private TieZiAdapter tieZiAdapter;
    //种子操作服务
    private TieZiService tieZiService;

    private MoreOperationDialog moreOperationDialog;

    private int[] operationIcon;
    private String[] operationName;

    /**
     * pageNo is the page being requested, while loadedPageNo is the last page that came back with
     * data. Load-more asks for loadedPageNo + 1, so a failed page is requested again: with page 2
     * loaded, load-more asks for 3; if that fails, loadedPageNo stays 2 and the next load-more
     * asks for 3 again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    //打赏弹窗
    private RewardCoinListDialog rewardCoinListDialog;

    /**
     * Index of the last tapped post in the adapter data, where -1 means none; updateRewards,
     * onShareTieZiCount and both subscribers use it to find the row to change.
     */
    private int currentClickTieziPosi = -1;
    private TieZiResult currentClickTiezi;
    private int userId;//点击用户ID
    /**
     * Likes and collects report through the same onTieZiOperationSuccess callback, so this value
     * picks which branch handles the answer.
     */
    private int opreType = -1;//1：点赞，2：更多种子操作
    private TieZiResult tieZiResult;
    private int isLike;//是否点赞; 2:已取消，1：已点赞
    private FrameLayout viewLike;
    private String noDataMsg;

    //用户中心服务
    private UserInfoService userInfoService;

    /**
     * Collect state copied from the post when its menu opens; it picks the dialog label and the
     * toast and is flipped after a successful request.
     */
    private boolean collect;//是否收藏种子
    private int tieZiId;
    private String menuType;
    private boolean isYourself;


    @Override
    protected int getLayoutId() {
        return R.layout.fregment_collect;
    }

    /**
     * Called on an existing instance, but builds and returns a new fragment whose arguments carry
     * the user id under "id", which initDataAndView reads.
     */
    public CollectFragment newInstance(int userId) {
        CollectFragment collectFragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        collectFragment.setArguments(bundle);
        return collectFragment;
    }

    @Override
    protected void initDataAndView() {
        // Arguments must have been set through newInstance; the "id" key decides whose collection
        // is loaded.
        userId = getArguments().getInt("id");
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        tieZiService.setOnShareTieZiCountCallBack(this);
        setOnShareSuccessCallBack(this);
        rewardCoinListDialog = new RewardCoinListDialog();
        getUserInfo();

        // Comparing the stored login user with userId sets isYourself, which picks the empty-list
        // text here and the menu items in initMoreDialog.
        if (userInfo != null && userId == userInfo.getId()) {
            noDataMsg = getString(R.string.my_no_collect);
            isYourself = true;
        } else {
            noDataMsg = getString(R.string.other_no_collect);
            isYourself = false;
        }

        containerLayout.setEmptyTextTop(noDataMsg);
        rvCollect.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(getContext(), dataList, R.layout.item_tie_zi, R.layout.item_long_text);
        tieZiAdapter.setIsShowMenu(true);
        tieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                //种子详情或元征详情
                Intent intent;
                // Posts whose source is "Topic" open the hot-list screen with sourceId passed as
                // "weburl"; every other post opens the detail screen by its id.
                if (data.getSource() != null && data.getSource().equals("Topic")) {
                    intent = new Intent(getContext(), OkamiHotListActivity.class);
                    intent.putExtra("weburl", data.getSourceId());
                } else {
                    intent = new Intent(getContext(), TieZiDetailActivity.class);
                    intent.putExtra("id", data.getId());//种子ID
                }
                startActivity(intent);
            }
        });
        //点赞
        tieZiAdapter.setOnDianZanCallback(new TieZiAdapter.OnDianZanCallback() {
            @Override
            public void onDianZanSuccess(View view, TieZiResult result, int position) {
                viewLike = (FrameLayout) view;
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    // Like state taken before the request; onTieZiOperationSuccess toggles from
                    // this value, not from the server reply.
                    isLike = result.getIsLike();
                    tieZiResult = result;
                    opreType = 1;
                    dianZan(String.valueOf(result.getId()));
                    viewLike.setClickable(false);
                } else {
                    goLoginDialog();
                }

            }
        });
        //打赏
        tieZiAdapter.setOnRewardCallback(new TieZiAdapter.OnRewardCallback() {
            @Override
            public void onRewardSuccess(TieZiResult result, int position) {
                currentClickTieziPosi = position;
                getUserInfo();
                if (isLogin) {
                    // Rewarding one's own post is refused by comparing the login user id with the
                    // post author's id from getVo().
                    if (userInfo.getId() == result.getVo().getId()) {
                        T.show(R.string.not_reward_yourself);
                    } else {
                        getAccount();
                        // The reward dialog opens only when a payment password is set; request
                        // code 39 makes the payment result arrive in onActivityResult case 39.
                        if (userAccount.isSetPayPass()) {
                            rewardCoinListDialog.showRewardCoinList(getContext(), result.getId(), result.getVo().getId(), 39);
                            rewardCoinListDialog.setOnRewardCallback(new RewardCoinListDialog.OnRewardCallback() {
                                @Override
                                public void onRewardSuccess(String data) {
                                    updateRewards();
                                }
                            });
                        } else {
                            goSetPayPass();
                        }
                    }
                } else {
                    goLoginDialog();
                }
            }
        });
        //更多
        tieZiAdapter.setOnMenuCallback(new TieZiAdapter.OnMenuCallback() {
            @Override
            public void onMenuSuccess(View view, TieZiResult result, int position) {
                tieZiId = result.getId();
                collect = result.isCollect();
                currentClickTiezi = result;
                currentClickTieziPosi = position;
                // ivMenu builds the collect/block/report dialog; viewShareNumber builds one with
                // null icons and names. moreOperationDialog keeps the last dialog built, so for
                // any other view id the check below shows the earlier dialog again.
                switch (view.getId()) {
                    case R.id.ivMenu:
                        initMoreDialog(result);
                        break;
                    case R.id.viewShareNumber:
                        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), result, null, null);
                        break;
                }
                if (moreOperationDialog != null) {
                    moreOperationDialog.showMoreOperationDialog();
                }
            }
        });
        rvCollect.setAdapter(tieZiAdapter);
        collectList();

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                collectList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                collectList();
            }
        });
        userInfoService = new UserInfoService();
        userInfoService.setOnUserOperationCallback(this);
    }

    /**
     * Collect is always item 0, so an already collected post gets slot 0 relabelled as cancel.
     * Only a user viewing their own collection and their own post gets collect alone; everyone
     * else gets collect, block and report.
     */
    public void initMoreDialog(TieZiResult tieZiResult) {
        if (isYourself) {
            if (userId == tieZiResult.getVo().getId()) {
                operationIcon = new int[]{R.drawable.ic_collect};
                operationName = new String[]{getString(R.string.collect)};
            } else {
                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao};
                operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao)};
            }
        } else {
            operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao};
            operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao)};
        }
        // Passes currentClickTiezi, which onMenuSuccess set to the same post just before calling
        // this method.
        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), currentClickTiezi, operationIcon, operationName);

        //如果已收藏，显示取消收藏
        if (collect) {
            moreOperationDialog.notifyIcons(R.drawable.ic_collected, 0);
            moreOperationDialog.notifyText(getString(R.string.cancel_collect), 0);
        }
    }

    @Override
    protected void moreOperationDialogItemClick(String data, int position) {
        // menuType and opreType = 2 let onTieZiOperationSuccess treat the answer as a collect.
        // Items are matched by their label text, and both the collect and cancel labels send the
        // same collect request; the local collect flag decides which toast and state follow.
        menuType = data;
        opreType = 2;
        if (data.equals(getString(R.string.collect)) || data.equals(getString(R.string.cancel_collect))) {
            tieZiService.collect(String.valueOf(tieZiId));
        } else if (data.equals(getString(R.string.ping_bi))) {
            userInfoService.shieldUser(String.valueOf(currentClickTiezi.getVo().getId()));
        } else if (data.equals(getString(R.string.ju_bao))) {
            Intent intent = new Intent(getContext(), JuBaoActivity.class);
            intent.putExtra("id", currentClickTiezi.getVo().getId());
            // The report target section is additionSectionId when present; otherwise it is the id
            // of the first section detail, which requires that list to be non-empty.
            if (currentClickTiezi.getAdditionSectionId() == null) {
                intent.putExtra("cmyId", String.valueOf(currentClickTiezi.getSectionDetailVOS().get(0).getId()));
            } else {
                intent.putExtra("cmyId", currentClickTiezi.getAdditionSectionId());
            }
            intent.putExtra("tieZiId", currentClickTiezi.getId());
            startActivity(intent);
        }
    }

    /**
     * 种子点赞
     */
    public void dianZan(String tieZiId) {
        tieZiService.dianZan(tieZiId);
    }

    /**
     * 获取收藏的种子列表
     */
    public void collectList() {
        // Uses the current pageNo, so callers set pageNo before calling.
        tieZiService.collectList(String.valueOf(userId), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 39 matches the code passed to showRewardCoinList. A "SUCCESS" state closes the
            // confirm dialog and adds one reward locally; any other state closes it and shows the
            // returned message. The data Intent and its "state" extra are required for the switch.
            case 39: {
                if (resultCode == Activity.RESULT_OK) {
                    String state = data.getStringExtra("state");
                    String message = data.getStringExtra("message");
                    switch (state) {
                        case "SUCCESS":
                            if (rewardCoinListDialog != null) {
                                T.show(R.string.reward_success);
                                rewardCoinListDialog.dismissSureRewardDialog();
                                updateRewards();
                            }
                            break;
                        default:
                            if (rewardCoinListDialog != null) {
                                rewardCoinListDialog.dismissSureRewardDialog();
                            }
                            T.show(message);
                            break;
                    }
                }
                break;
            }
        }
    }

    /**
     * 更新打赏数
     */
    public void updateRewards() {
        // Adds one to the row at currentClickTieziPosi without reloading, which requires that
        // index to be valid in the adapter data.
        int rewards = tieZiAdapter.getDatas().get(currentClickTieziPosi).getRewards();
        rewards = rewards + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setRewards(rewards);
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    public void loading() {
        // The isAdded check keeps the container from being updated after the fragment is detached.
        if (isAdded()) {
            containerLayout.show(0);
        }
    }

    @Override
    public void complete() {
        // Makes the like view clickable again after the disable in onDianZanSuccess.
        if (viewLike != null) {
            viewLike.setClickable(true);
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (isAdded()) {
            containerLayout.show(0);
        }
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> tieZiResultHttpResultList) {
        if (tieZiResultHttpResultList != null && tieZiResultHttpResultList.getDataList() != null) {
            // loadedPageNo moves forward only when a non-null list arrives.
            loadedPageNo = pageNo;
            int count = tieZiResultHttpResultList.getCount();
            dataList = (ArrayList<TieZiResult>) tieZiResultHttpResultList.getDataList();
            if (pageNo == 1) {
                tieZiAdapter.setDatas(dataList);
            } else {
                tieZiAdapter.addDatas(dataList);
            }
            // Example with pageSize 20 and count 45: page 2 gives 40 < 45, so more can load; page
            // 3 gives 60 ≥ 45, so load-more is closed.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // Tests only the page just received, so an empty later page also shows the empty
            // state.
            if (dataList.size() == 0) {
                containerLayout.show(1);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Only stops the indicators; loadedPageNo is unchanged, so the next load-more retries the
        // failed page.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    /**
     * 分享成功回调
     */
    @Override
    public void onShareSuccess() {
        // Reports the share for the last tapped post; onShareTieZiCount then adds one locally.
        if (currentClickTiezi != null) {
            tieZiService.shareTieZiCount(String.valueOf(currentClickTiezi.getId()));
        }
    }

    /**
     * 分享种子成功接口，返回做分享数自增加
     */
    @Override
    public void onShareTieZiCount() {
        int shareNumber = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();
        shareNumber = shareNumber + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNumber);
        tieZiAdapter.notifyDataSetChanged();
        // Requires moreOperationDialog to exist, since the share comes from that dialog.
        moreOperationDialog.moreOperationDialogDismiss();
    }

    /**
     * 屏蔽用户成功
     */
    @Override
    public void onUserOperationSuccess(String msg) {
        moreOperationDialog.moreOperationDialogDismiss();
        T.show(R.string.shield_success);
    }

    /**
     * 种子点赞,收藏成功
     */
    @Override
    public void onTieZiOperationSuccess(String msg) {
        // For a like: isLike 1 becomes 2 with one fewer like, anything else becomes 1 with one
        // more, and the result is clamped at 0. Example: isLike 1 with likeNumber 0 gives -1,
        // which is clamped to 0.
        if (opreType == 1) {
            int likeNumber = tieZiResult.getLikeNumber();
            if (isLike == 1) {//已点赞
                tieZiResult.setIsLike(2);
                likeNumber = likeNumber - 1;
            } else {//2
                tieZiResult.setIsLike(1);
                likeNumber = likeNumber + 1;
            }
            if (likeNumber < 0) {
                likeNumber = 0;
            }
            tieZiResult.setLikeNumber(likeNumber);
            tieZiAdapter.notifyDataSetChanged();
        } else {
            // Flips collect, shows the matching toast, closes the dialog and writes the new state
            // onto the post, so the next menu shows the correct label.
            if (menuType.equals(getString(R.string.collect)) || menuType.equals(getString(R.string.cancel_collect))) {
                if (collect) {
                    T.show(R.string.cancel_collect);
                    collect = false;
                    if (moreOperationDialog != null) {
                        moreOperationDialog.moreOperationDialogDismiss();
                    }
                } else {
                    T.show(R.string.collect_success);
                    collect = true;
                    if (moreOperationDialog != null) {
                        moreOperationDialog.moreOperationDialogDismiss();
                    }
                }
                currentClickTiezi.setCollect(collect);
            }
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * 更改点赞状态
     */
    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent) {
        // Events change the last tapped post, for example after it is liked on its detail screen;
        // nothing happens if no post was tapped or the index is outside the current data.
        if (currentClickTiezi == null || currentClickTieziPosi < 0 || currentClickTieziPosi >= tieZiAdapter.getDatas().size()) {
            return;
        }
        int likeNumber = currentClickTiezi.getLikeNumber();

        // A true zan sets liked with one more like; false sets state 2 with one fewer like; both
        // results are clamped at 0.
        if (tieZiZanEvent.isZan()) {//点赞
            currentClickTiezi.setIsLike(1);
            likeNumber = likeNumber + 1;

            if (likeNumber < 0) {
                likeNumber = 0;
            }
        } else {
            currentClickTiezi.setIsLike(2);
            likeNumber = likeNumber - 1;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        }

        currentClickTiezi.setLikeNumber(likeNumber);

        // Writes the post back at its index and redraws only that row.
        tieZiAdapter.getDatas().set(currentClickTieziPosi, currentClickTiezi);
        tieZiAdapter.notifyItemChanged(currentClickTieziPosi);
    }

    /**
     * 分享增加分享数量
     */
    @Subscribe
    public void shareTieZiCount(ShareTieZiCountEvent shareTieZiCountEvent) {
        // Same increment as onShareTieZiCount, but with a bounds check and without closing the
        // dialog.
        if (currentClickTieziPosi < 0 || currentClickTieziPosi >= tieZiAdapter.getDatas().size()) {
            return;
        }
        int shareNumber = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();
        shareNumber = shareNumber + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNumber);
        tieZiAdapter.notifyDataSetChanged();
    }
}
