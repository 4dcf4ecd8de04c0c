/*
 * Shows a paged, pull-to-refresh list of posts of one of two kinds (typeValue 3 or 2), switched
 * through a popup on tvKaShuo, and handles likes, rewards, follows and shares on those posts.
 * initDataAndView registers this fragment as the callback for TieZiService and UserInfoService,
 * builds the adapter with its item listeners, and starts a refresh whose listener fetches page 1.
 * onTieZiSuccess then replaces or appends the adapter's data. Item actions record the tapped post
 * and its position in currentClickTiezi and currentClickTieziPosi. The service callbacks and
 * EventBus subscribers later use these to patch counts in the adapter's list and redraw.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.TieZiAdapter;
import com.dorvafen.android.btoutiao.event.CancelOrFollowUserEvent;
import com.dorvafen.android.btoutiao.event.ShareTieZiCountEvent;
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

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class KaShuoFragment extends BaseFragment implements View.OnClickListener, TieZiService.OnTieZiCallback,
        UserInfoService.OnFollowUserCallback, UserInfoService.OnCancelFollowCallback, TieZiService.OnTieZiOperationCallback,
        TieZiService.OnShareTieZiCountCallBack, BaseFragment.OnShareSuccessCallBack {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvKaShuo)
    TextView tvKaShuo;
    @BindView(R.id.rvKaShuo)
    RecyclerView rvKaShuo;
    private TieZiAdapter tieZiAdapter;
    private TextView tvChoose;
    private PopupWindow popupWindow;
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    private TieZiService tieZiService;
    /**
     * Post kind sent to shenDuDaKaLaoSiJi. It starts at 3 and the popup toggles it between 3 and
     * 2.
     */
    private int typeValue = 3;
    private TieZiResult tieZiResult;
    private TieZiResult shareTiezi;
    /**
     * Like state of the post when its like request was sent: 1 means liked, 2 means not liked.
     * onTieZiOperationSuccess flips tieZiResult from this snapshot.
     */
    private int isLike;
    private RewardCoinListDialog rewardCoinListDialog;
    /**
     * Stays -1 until a post is tapped. The share-count event handler does nothing while it is
     * negative.
     */
    private int currentClickTieziPosi = -1;
    private MoreOperationDialog moreOperationDialog;
    /**
     * Author whose follow state is being changed. setCancelOrFollow updates every listed post by
     * this id.
     */
    private int userId;
    private UserInfoService userInfoService;
    /**
     * Like button of the request in flight. It is disabled when sent and re-enabled in complete().
     */
    private FrameLayout viewLike;
    private TieZiResult currentClickTiezi;

    public KaShuoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ka_shuo;
    }

    public static KaShuoFragment newInstance(int type) {
        KaShuoFragment kaShuoFragment = new KaShuoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        kaShuoFragment.setArguments(bundle);
        return kaShuoFragment;
    }

    private int pageNo = 1;
    /**
     * Last page that actually arrived. If a load-more fails it stays put, so the next load-more
     * asks for the same page again: loaded 2, a request for 3 fails, and the retry requests 3.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;

    @Override
    protected void initDataAndView() {
        tvKaShuo.setOnClickListener(this);
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
        tieZiService.setOnShareTieZiCountCallBack(this);
        setOnShareSuccessCallBack(this);
        rewardCoinListDialog = new RewardCoinListDialog();
        getUserInfo();
        rvKaShuo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(getContext(), dataList, R.layout.item_tie_zi, R.layout.item_long_text);
        tieZiAdapter.setIsShowFollow(true);

        tieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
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
            @Override
            public void onDianZanSuccess(View v, TieZiResult data, int position) {
                // Drops taps while a like request is pending: viewLike stays unclickable until
                // complete(), so taps on any like button are ignored until then.
                if (v.isClickable() && (viewLike == null || viewLike.isClickable())) {
                    viewLike = (FrameLayout) v;
                    // Login state is reread from SP on each tap rather than cached.
                    isLogin = SP.getboolean("isLogin");
                    if (isLogin) {
                        // Snapshot of the post and its like state, consumed by
                        // onTieZiOperationSuccess when the request succeeds.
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
            @Override
            public void onRewardSuccess(TieZiResult tieZiResult, int position) {
                currentClickTieziPosi = position;
                getUserInfo();
                if (isLogin) {
                    // Users cannot reward their own posts; the author id is compared with the
                    // current user's id.
                    if (userInfo.getId() == tieZiResult.getVo().getId()) {
                        T.show(R.string.not_reward_yourself);
                    } else {
                        getAccount();
                        // A pay password must be set before the coin list is shown; otherwise the
                        // user is sent to set one.
                        if (userAccount.isSetPayPass()) {
                            // 39 is the request code that onActivityResult matches for the payment
                            // result.
                            rewardCoinListDialog.showRewardCoinList(getContext(), tieZiResult.getId(), tieZiResult.getVo().getId(), 39);
                            rewardCoinListDialog.setOnRewardCallback(new RewardCoinListDialog.OnRewardCallback() {
                                @Override
                                public void onRewardSuccess(String msg) {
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
            @Override
            public void onMenuSuccess(View v, TieZiResult data, int position) {
                currentClickTieziPosi = position;
                switch (v.getId()) {
                    case R.id.viewShareNumber:
                        // Remembered so onShareSuccess knows which post's share count to report.
                        shareTiezi = data;
                        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), shareTiezi, null, null);
                        if (moreOperationDialog != null) {
                            moreOperationDialog.showMoreOperationDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        tieZiAdapter.setOnHeadClickCallback(new TieZiAdapter.OnHeadClickCallback() {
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
            @Override
            public void onFollowOrCancelSuccess(TieZiResult data, int position) {
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    // The author id is stored so the follow or cancel success callback updates
                    // every post by this author. The post's current attention flag picks cancel
                    // versus follow.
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
        rvKaShuo.setAdapter(tieZiAdapter);
        // Starts the first load. The fetch itself runs in onRefresh of the listener set next.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one that arrived, not pageNo + 1, so an earlier
                // failed request doesn't skip a page.
                pageNo = loadedPageNo + 1;
                getDaKaOrLaoSiJi();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which onTieZiSuccess uses to replace rather than
                // append.
                pageNo = 1;
                getDaKaOrLaoSiJi();
            }
        });
    }

    public void choosePop(View view) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_item, null);
        tvChoose = inflate.findViewById(R.id.tvChoose);
        tvChoose.setOnClickListener(this);
        // The popup offers a label chosen from the current typeValue. onClick applies the same
        // mapping before toggling, so the header takes the label that was offered.
        tvChoose.setText(typeValue == 3 ? getString(R.string.da_ka) : getString(R.string.lao_si_ji));
        // The last argument makes the popup focusable, so it takes touches and can be dismissed by
        // touching outside.
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction() is never negative, so any touch resets the header arrow to point
                // down. Returning false leaves the popup's normal touch handling in place.
                if (event.getAction() >= 0) {
                    tvKaShuo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down_sanjiao), null);
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_pop_bg_downward));
        popupWindow.showAsDropDown(view);
    }


    public void getDaKaOrLaoSiJi() {
        tieZiService.shenDuDaKaLaoSiJi(String.valueOf(typeValue), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    public void dianZan(String id) {
        tieZiService.dianZan(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChoose:
                // The header text is set from the old value before the toggle: with typeValue 3
                // the text becomes da_ka and typeValue becomes 2.
                tvKaShuo.setText(typeValue == 3 ? getString(R.string.da_ka) : getString(R.string.lao_si_ji));
                    typeValue =typeValue == 3 ? 2 : 3;
                popupWindow.dismiss();
                // Clears the field and redraws; the autoRefresh below reloads page 1 of the new
                // type and sets it on the adapter.
                dataList = new ArrayList<>();
                tieZiAdapter.notifyDataSetChanged();
                tvKaShuo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down_sanjiao), null);
                smartRefresh.autoRefresh();
                break;
            case R.id.tvKaShuo:
                choosePop(v);
                tvKaShuo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_up_sanjiao), null);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the payment result launched with request code 39. On "SUCCESS" the reward
        // count of the tapped post goes up; any other state shows the returned message.
        if (requestCode == 39 && resultCode == Activity.RESULT_OK) {
            String state = data.getStringExtra("state");
            String msg = data.getStringExtra("message");
            switch (state) {
                case "SUCCESS":// 成功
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
                    T.show(msg);
                    break;
            }
        }
    }

    public void updateRewards() {
        // Bumps the stored reward count of the post at currentClickTieziPosi by one and redraws,
        // instead of refetching. The position is set in onRewardSuccess before the dialog opens.
        int rewards = tieZiAdapter.getDatas().get(currentClickTieziPosi).getRewards() + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setRewards(rewards);
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {
        // re-enable the like button once the request has finished
        if (viewLike != null) {
            viewLike.setClickable(true);
        }
        // Ends whichever indicator is running, refresh or load-more, since one callback serves
        // both kinds of request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        if (data != null && data.getDataList() != null) {
            // loadedPageNo advances only when a non-null list arrives.
            loadedPageNo = pageNo;
            int count = data.getCount();
            dataList = (ArrayList<TieZiResult>) data.getDataList();
            // Page 1 replaces the adapter's data; later pages are appended.
            if (pageNo == 1) {
                tieZiAdapter.setDatas(dataList);
            } else {
                tieZiAdapter.addDatas(dataList);
            }
            // Stops load-more once the pages fetched cover the total: with count 45 and pageSize
            // 20, page 2 gives 40 < 45 and more can load, while page 3 gives 60 ≥ 45 and loading
            // stops.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Only stops the indicators. pageNo is left as it was, and loadedPageNo was not advanced,
        // so the next load-more retries the same page.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }


    @Override
    public void onTieZiOperationSuccess(String msg) {
        // Flips from the snapshot taken at tap time: isLike 1 with 5 likes becomes state 2 with 4
        // likes; otherwise it becomes state 1 and the count goes up by one.
        if (isLike == 1) {
            tieZiResult.setIsLike(2);
            tieZiResult.setLikeNumber(tieZiResult.getLikeNumber() - 1);
        } else {
            tieZiResult.setIsLike(1);
            tieZiResult.setLikeNumber(tieZiResult.getLikeNumber() + 1);
        }
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent) {
        // Applies a like change reported by event to the post last opened or whose author's head
        // was tapped. Nothing happens if no post has been tapped yet.
        if (currentClickTiezi == null) {
            return;
        }
        int likeNumber = currentClickTiezi.getLikeNumber();
        if (tieZiZanEvent.isZan()) {
            currentClickTiezi.setIsLike(1);
            // The count is clamped at 0, so an unlike on a post showing 0 likes leaves it at 0.
            likeNumber = ++likeNumber < 0 ? 0 : likeNumber;
        } else {
            currentClickTiezi.setIsLike(2);
            likeNumber = --likeNumber < 0 ? 0 : likeNumber;
        }
        currentClickTiezi.setLikeNumber(likeNumber);
        // Writes the updated post back at its recorded position and redraws only that row.
        tieZiAdapter.getDatas().set(currentClickTieziPosi, currentClickTiezi);
        tieZiAdapter.notifyItemChanged(currentClickTieziPosi);
    }

    @Override
    public void onFollowUserSuccess(String msg) {
        T.show(R.string.follow_success);
        setCancelOrFollow(true);
    }

    @Override
    public void onCancelFollowSuccess(String msg) {
        T.show(R.string.cancel_follow);
        setCancelOrFollow(false);
    }

    public void setCancelOrFollow(boolean isFollow) {
        // Every post by the author is updated, since the same author can appear several times in
        // the list.
        for (int i = 0; i < tieZiAdapter.getDatas().size(); i++) {
            if (tieZiAdapter.getDatas().get(i).getVo().getId() == userId) {
                tieZiAdapter.getDatas().get(i).getVo().setAttention(isFollow);
            }
        }
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShareSuccess() {
        // Called when sharing finishes. It reports the share for the post chosen from the menu,
        // and onShareTieZiCount then bumps the count.
        if (shareTiezi != null) {
            tieZiService.shareTieZiCount(String.valueOf(shareTiezi.getId()));
        }
    }

    @Override
    public void onShareTieZiCount() {
        // Increments the share count at the stored position and closes the share dialog opened
        // from the menu.
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum + 1);
        tieZiAdapter.notifyDataSetChanged();
        moreOperationDialog.moreOperationDialogDismiss();
    }


    @Subscribe
    public void followOrCancel(CancelOrFollowUserEvent cancelOrFollowUserEvent) {
        if (currentClickTiezi == null) {
            return;
        }
        // The author comes from the last tapped post, so setCancelOrFollow updates all of that
        // author's posts with the event's attention flag.
        userId = currentClickTiezi.getVo().getId();
        boolean attention = cancelOrFollowUserEvent.isAttention();
        setCancelOrFollow(attention);
    }


    @Subscribe
    public void shareTieZiCount(ShareTieZiCountEvent shareTieZiCountEvent) {
        // Guards against an event that arrives before any post has been tapped, when the position
        // is still -1.
        if (currentClickTieziPosi < 0) {
            return;
        }
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum + 1);
        tieZiAdapter.notifyDataSetChanged();
    }
}
