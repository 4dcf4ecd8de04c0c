/*
 * Shows one community's posts, chosen by the cmyId argument: up to two pinned posts in header
 * rows, and below them a paged list with pull-to-refresh and load-more, both fetched through
 * TieZiService. Results come back through the callback interfaces this class implements, while
 * loading, complete and onError switch the ContainerLayout state and end the refresh animations.
 * Tapping a row stores that post and its position in currentClickTiezi and currentClickTieziPosi.
 * Later service callbacks and EventBus events for likes, rewards, shares and follows use that pair
 * to patch the row in the adapter's list and redraw it. Follow changes are applied to every row
 * whose author id equals userId.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.TieZiAdapter;
import com.dorvafen.android.btoutiao.event.CancelOrFollowUserEvent;
import com.dorvafen.android.btoutiao.event.MoreOperationEvent;
import com.dorvafen.android.btoutiao.event.SendShortTextEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.RewardCoinListDialog;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered in initDataAndView as the listener for both services and for share success, so the
 * result methods below run for requests started by any of the adapter handlers.
 */
public class TalkOverFragment extends BaseFragment implements TieZiService.OnTopTieZiCallback, TieZiService.OnTieZiCallback, TieZiService.OnTieZiOperationCallback, UserInfoService.OnFollowUserCallback, UserInfoService.OnCancelFollowCallback, BaseFragment.OnShareSuccessCallBack, TieZiService.OnShareTieZiCountCallBack {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.viewTopOne)
    LinearLayout viewTopOne;
    @BindView(R.id.tvTopTieZiOne)
    TextView tvTopTieZiOne;
    @BindView(R.id.viewTopTwo)
    LinearLayout viewTopTwo;
    @BindView(R.id.tvTopTieZiTwo)
    TextView tvTopTieZiTwo;
    @BindView(R.id.rvTieZiList)
    RecyclerView rvTieZiList;
    @BindView(R.id.viewLine)
    View viewLine;
    private TieZiService tieZiService;
    private TieZiAdapter tieZiAdapter;
    /**
     * Page values for the pinned-post request only; nothing here changes them, so topTieZi asks
     * for page 1 of 20.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private UserInfoService userInfoService;
    private FrameLayout viewLike;
    /**
     * Post whose like toggle is in flight; onTieZiOperationSuccess edits this object in place.
     */
    private TieZiResult tieZiResult;
    /**
     * Like state captured before the request so onTieZiOperationSuccess knows which way the toggle
     * went.
     */
    private int isLike;
    /**
     * Post last opened or acted on; null after a pinned-post tap, which makes the event handlers
     * skip their row updates.
     */
    private TieZiResult currentClickTiezi;
    /**
     * Stays -1 until a row or its avatar is tapped or its reward/menu button is used.
     * updateRewards, refreshZan and onShareTieZiCount index the adapter list with it, so they
     * expect one of those actions to have happened first.
     */
    private int currentClickTieziPosi = -1;
    private RewardCoinListDialog rewardCoinListDialog;
    /**
     * Page being requested; onTieZiSuccess reads it to choose between replacing and appending.
     */
    private int talkPageNo = 1;
    /**
     * Last page that actually returned data; load-more builds the next request from it.
     */
    private int loadedTalkPageNo = 1;
    private int talkPageSize = 20;
    private MoreOperationDialog moreOperationDialog;
    private List<TieZiResult> topTieZiList = new ArrayList<>();
    private int cmyId;
    /**
     * Set just before a follow toggle so loading() shows the extra overlay state; complete()
     * clears it.
     */
    private boolean isShowLoading;
    /**
     * Author id whose follow state setCancelOrFollow applies to every matching row.
     */
    private int userId;

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Backing list first given to the adapter; onTieZiSuccess points it at each page's list before
     * setting or appending that list.
     */
    private ArrayList<TieZiResult> dataList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talk_over;
    }

    /**
     * Only "cmyId" is read back in initDataAndView; "type" is stored but not read here.
     */
    public static Fragment newInstance(int index, int cmyId) {
        TalkOverFragment talkOverFragment = new TalkOverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        bundle.putInt("cmyId", cmyId);
        talkOverFragment.setArguments(bundle);
        return talkOverFragment;
    }

    /**
     * Builds the adapter and its handlers, then creates both services and registers this fragment
     * on them before the first two requests are sent, so their results have a listener.
     */
    @Override
    protected void initDataAndView() {
        cmyId = getArguments().getInt("cmyId");
        rewardCoinListDialog = new RewardCoinListDialog();
        rvTieZiList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(getContext(), dataList, R.layout.item_tie_zi,R.layout.item_long_text);
        tieZiAdapter.setIsShowFollow(true);
        tieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            /**
             * 点击Item事件
             * @param data
             * @param position
             */
            @Override
            public void onItemClick(TieZiResult data, int position) {
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                Intent intent = new Intent(getContext(), TieZiDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        tieZiAdapter.setOnDianZanCallback(new TieZiAdapter.OnDianZanCallback() {
            /**
             * 点赞成功事件
             * @param v
             * @param data
             * @param position
             */
            @Override
            public void onDianZanSuccess(View v, TieZiResult data, int position) {
                // The like view stays unclickable from the request until complete() re-enables it,
                // so taps during a pending request are ignored.
                viewLike = (FrameLayout) v;
                if (viewLike.isClickable()) {
                    isLogin = SP.getboolean("isLogin");
                    if (isLogin) {
                        /** 点赞和取消点赞接口 1已经点过赞，2已经还原 */
                        isLike = data.getIsLike();
                        tieZiResult = data;
                        dianZan(String.valueOf(data.getId()));
                        viewLike.setClickable(false);
                    } else {
                        goLoginDialog();
                    }
                }
            }
        });
        tieZiAdapter.setOnRewardCallback(new TieZiAdapter.OnRewardCallback() {
            /**
             * 给对应帖子打赏
             * @param tieZiResult
             * @param position
             */
            @Override
            public void onRewardSuccess(TieZiResult tieZiResult, int position) {
                currentClickTieziPosi = position;
                // isLogin, userInfo and userAccount read below are inherited fields, refreshed by
                // getUserInfo and getAccount before they are checked.
                getUserInfo();
                if (isLogin) {
                    // An author cannot reward their own post; the check compares the viewer id
                    // with the post author id.
                    if (userInfo.getId() == tieZiResult.getVo().getId()) {
                        T.show(R.string.not_reward_yourself);
                    } else {
                        getAccount();
                        if (userAccount.isSetPayPass()) {
                            // 39 is the request code that onActivityResult matches to handle the
                            // payment result.
                            rewardCoinListDialog.showRewardCoinList(getContext(), tieZiResult.getId(), tieZiResult.getVo().getId(), 39);
                            rewardCoinListDialog.setOnRewardCallback(new RewardCoinListDialog.OnRewardCallback() {
                                @Override
                                public void onRewardSuccess(String minAmount) {
                                    // Success reported by the dialog itself also adds one reward
                                    // to the row at currentClickTieziPosi.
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
        tieZiAdapter.setOnMenuCallback(new TieZiAdapter.OnMenuCallback() {
            /**
             * 菜单点击事件
             * @param v
             * @param data
             * @param position
             */
            @Override
            public void onMenuSuccess(View v, TieZiResult data, int position) {
                currentClickTieziPosi = position;
                // Only the share-count view opens the dialog; other menu views only update the
                // stored position.
                switch (v.getId()) {
                    case R.id.viewShareNumber:
                        currentClickTiezi = data;
                        // The dialog receives the whole adapter list and the tapped post; a null
                        // dialog is not shown.
                        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), currentClickTiezi, null, null);
                        if (moreOperationDialog != null) {
                            moreOperationDialog.showMoreOperationDialog();
                        }
                        break;
                }
            }
        });
        tieZiAdapter.setOnHeadClickCallback(new TieZiAdapter.OnHeadClickCallback() {
            /**
             * 监听帖子头像点击事件
             * @param data
             * @param position
             */
            @Override
            public void onHeadClickSuccess(TieZiResult data, int position) {
                // A follow from the profile comes back as an event about this post's author.
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                Intent intent = new Intent(getContext(), NewPersonalActivity.class);
                intent.putExtra("id", data.getVo().getId());
                startActivity(intent);
            }
        });
        tieZiAdapter.setOnFollowOrCancelCallback(new TieZiAdapter.OnFollowOrCancelCallback() {
            /**
             * 关注和取消关注事件
             * @param data
             * @param position
             */
            @Override
            public void onFollowOrCancelSuccess(TieZiResult data, int position) {
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    // Follow or unfollow is chosen by the author's current attention flag; the
                    // result handlers then update all of that author's rows.
                    isShowLoading = true;
                    userId = data.getVo().getId();
                    if (data.getVo().isAttention()) {
                        userInfoService.cancelFollow(String.valueOf(userId));
                    } else {
                        userInfoService.followUser(String.valueOf(userId));
                    }
                } else {
                    goLoginDialog();
                }
            }
        });
        rvTieZiList.setAdapter(tieZiAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which makes onTieZiSuccess replace the list.
                talkPageNo = 1;
                talkTieZiList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page after the last one loaded is asked for, again after a failure.
                // onTieZiSuccess reads talkPageNo to choose between replacing and appending.
                talkPageNo = loadedTalkPageNo + 1;
                talkTieZiList();
            }
        });
        tieZiService = new TieZiService();
        tieZiService.setOnTopTieZiCallback(this);
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        tieZiService.setOnShareTieZiCountCallBack(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
        setOnShareSuccessCallBack(this);
        // The pinned request and the first list page are sent independently; either may finish
        // first.
        topTieZi();
        talkTieZiList();
    }

    /**
     * 置顶帖子列表
     */
    public void topTieZi() {
        tieZiService.tieZiTop(String.valueOf(cmyId), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    /**
     * 帖子列表
     */
    public void talkTieZiList() {
        tieZiService.talkTieZiList(String.valueOf(cmyId), String.valueOf(talkPageNo), String.valueOf(talkPageSize));
    }

    /**
     * 点赞
     */
    public void dianZan(String id) {
        tieZiService.dianZan(id);
    }

    /**
     * 第一个置顶帖子和第二个置顶帖子点击事件
     *
     * @param view
     */
    @OnClick({R.id.viewTopOne, R.id.viewTopTwo})
    public void click(View view) {
        Intent intent = null;
        // Pinned posts have no row in the list, so events from their detail change no row.
        currentClickTiezi = null;
        switch (view.getId()) {
            case R.id.viewTopOne:
                intent = new Intent(getContext(), TieZiDetailActivity.class);
                // Index 0 or 1 into the last pinned list; onTopTieZiSuccess shows the second row
                // only when two pinned posts arrived.
                intent.putExtra("id", topTieZiList.get(0).getId());
                break;
            case R.id.viewTopTwo:
                intent = new Intent(getContext(), TieZiDetailActivity.class);
                intent.putExtra("id", topTieZiList.get(1).getId());
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the reward flow started with request code 39 and only when the result is
        // OK.
        if (requestCode == 39 && resultCode == Activity.RESULT_OK) {
            String state = data.getStringExtra("state");
            String message = data.getStringExtra("message");
            // Any state other than "SUCCESS" falls to default, closes the confirm dialog and shows
            // the returned message.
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
    }

    /**
     * 更新打赏数量
     */
    public void updateRewards() {
        // Adds one to the reward count of the row at the stored position, for example 4 becomes 5,
        // then redraws the whole list.
        int rewards = tieZiAdapter.getDatas().get(currentClickTieziPosi).getRewards() + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setRewards(rewards);
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTopTieZiSuccess(String tieZiTop, List<TieZiResult> tieZiResultList) {
        // A null result leaves the header untouched; one post shows the first row, two show both
        // rows and the divider, and zero or more than two hide both rows.
        if (tieZiResultList != null) {
            topTieZiList = tieZiResultList;
            if (tieZiResultList.size() == 1) {
                viewTopOne.setVisibility(View.VISIBLE);
                viewTopTwo.setVisibility(View.GONE);
                // Post type 1 shows its content, falling back to the picture label when empty;
                // other types show the title.
                if (tieZiResultList.get(0).getPostsType() == 1) {
                    String content = tieZiResultList.get(0).getContent();
                    if (TextUtils.isEmpty(content)) {
                        content = getString(R.string.pic);
                    }
                    tvTopTieZiOne.setText(content);
                } else {
                    tvTopTieZiOne.setText(tieZiResultList.get(0).getTitle());
                }
            } else if (tieZiResultList.size() == 2) {
                viewTopOne.setVisibility(View.VISIBLE);
                viewTopTwo.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                if (tieZiResultList.get(0).getPostsType() == 1) {
                    String contentOne = tieZiResultList.get(0).getContent();
                    if (TextUtils.isEmpty(contentOne)) {
                        contentOne = getString(R.string.pic);
                    }
                    tvTopTieZiOne.setText(contentOne);
                } else {
                    tvTopTieZiOne.setText(tieZiResultList.get(0).getTitle());
                }
                if (tieZiResultList.get(1).getPostsType() == 1) {
                    String contentTwo = tieZiResultList.get(1).getContent();
                    if (TextUtils.isEmpty(contentTwo)) {
                        contentTwo = getString(R.string.pic);
                    }
                    tvTopTieZiTwo.setText(contentTwo);
                } else {
                    tvTopTieZiTwo.setText(tieZiResultList.get(1).getTitle());
                }
            } else {
                viewTopOne.setVisibility(View.GONE);
                viewTopTwo.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTieZiSuccess(String tieZi, HttpResultList<TieZiResult> tieZiList) {
        // A null result leaves loadedTalkPageNo unchanged, so the next load-more asks for the same
        // page again.
        if (tieZiList!=null&&tieZiList.getDataList()!=null){
            loadedTalkPageNo = talkPageNo;
            int count = tieZiList.getCount();
            dataList = (ArrayList<TieZiResult>) tieZiList.getDataList();
            // An empty first page switches the container to state 1.
            if (talkPageNo == 1 && dataList.size() == 0) {
                containerLayout.show(1);
            }
            if (talkPageNo == 1) {
                tieZiAdapter.setDatas(dataList);
            } else {
                tieZiAdapter.addDatas(dataList);
            }
            // Stops load-more once the pages fetched cover the total, for example page 3 times 20
            // is 60, at least a count of 55; an empty first page with count 0 also stops it.
            if (talkPageNo * talkPageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void onTieZiOperationSuccess(String tieZiOperation) {
        // Flips the stored post without reloading: liked with 7 becomes unliked with 6, otherwise
        // the count rises by one and the post becomes liked.
        if (isLike == 1) {//isLike==1/2   1为已经点过赞   2为取消赞
            tieZiResult.setIsLike(2);
            tieZiResult.setLikeNumber(tieZiResult.getLikeNumber() - 1);
        } else {
            tieZiResult.setIsLike(1);
            tieZiResult.setLikeNumber(tieZiResult.getLikeNumber() + 1);
        }
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    public void loading() {
        // Always returns to state 0; during a follow toggle it also shows overlay 3.
        containerLayout.show(0);
        if(isShowLoading){
            containerLayout.show(0,3);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Ends both spinners on failure so the list can be pulled again; the like view is
        // re-enabled in complete(), not here.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void complete() {
        // Re-enables the like view disabled in onDianZanSuccess.
        if (null != viewLike) {
            viewLike.setClickable(true);
        }
        containerLayout.show(0);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        isShowLoading = false;
    }

    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent) {
        // Like event from the detail screen; with no stored post, as after a pinned tap, nothing
        // changes.
        if (currentClickTiezi == null) {
            return;
        }
        // The count is kept at zero or above: an unlike at 0 gives -1, which is clamped back to 0.
        int likeNumber = currentClickTiezi.getLikeNumber();
        if (tieZiZanEvent.isZan()) {
            currentClickTiezi.setIsLike(1);
            likeNumber++;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        } else {
            currentClickTiezi.setIsLike(2);
            likeNumber--;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        }
        currentClickTiezi.setLikeNumber(likeNumber);
        // Writes the post back at its stored position and redraws only that row.
        tieZiAdapter.getDatas().set(currentClickTieziPosi, currentClickTiezi);
        tieZiAdapter.notifyItemChanged(currentClickTieziPosi);
    }

    @Subscribe
    public void refreshTieZi(SendShortTextEvent sendShortTextEvent) {
        // Waits 300 ms and then triggers a refresh, which runs onRefresh and reloads page 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smartRefresh.autoRefresh();
            }
        }, 300);
    }

    @Subscribe
    public void moreOperation(MoreOperationEvent moreOperationEvent) {
        String moreValue = moreOperationEvent.getMoreValue();
        // Only the pin action reloads the pinned list here; other menu values are ignored.
        if (moreValue.equals(getString(R.string.zhi_ding))) {
            /** 置顶 */
            topTieZi();
        }
    }

    @Override
    public void onFollowUserSuccess(String followUser) {
        T.show(R.string.follow_success);
        // userId still holds the author from the follow toggle, so all of that author's rows are
        // marked.
        setCancelOrFollow(true);
    }

    @Override
    public void onCancelFollowSuccess(String cancelFollow) {
        T.show(R.string.cancel_follow);
        setCancelOrFollow(false);
    }

    /**
     * 设置关注状态
     */
    public void setCancelOrFollow(boolean isFollow) {
        // An author can have several posts in the list, so every row with the same author id is
        // updated.
        for (int i = 0; i < tieZiAdapter.getDatas().size(); i++) {
            int id = tieZiAdapter.getDatas().get(i).getVo().getId();
            if (id == userId) {
                tieZiAdapter.getDatas().get(i).getVo().setAttention(isFollow);
            }
        }
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShareSuccess() {
        // The share count is sent only when a post is stored; pinned-post taps clear it, so their
        // shares are not counted here.
        if (currentClickTiezi != null) {
            tieZiService.shareTieZiCount(String.valueOf(currentClickTiezi.getId()));
        }
    }

    @Override
    public void onShareTieZiCount() {
        // Adds one share to the row at the stored position, then closes the dialog opened from the
        // menu handler.
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum + 1);
        tieZiAdapter.notifyDataSetChanged();
        moreOperationDialog.moreOperationDialogDismiss();
    }

    @Subscribe
    public void followOrCancel(CancelOrFollowUserEvent cancelOrFollow) {
        if (currentClickTiezi == null) {
            return;
        }
        // The profile screen's follow change applies to the author of the post last opened, so
        // userId is reset to that author before updating the rows.
        userId = currentClickTiezi.getVo().getId();
        boolean isFollow = cancelOrFollow.isAttention();
        setCancelOrFollow(isFollow);
    }
}
