/*
 * Shows one user's posts as a paged, refreshable list, filtered by a type, and handles each item's
 * actions: like, reward, share and a menu with collect, delete, appeal, block and report.
 * newInstance stores the type and user id; initDataAndView reads them, wires the TieZiService and
 * UserInfoService callbacks and the adapter click listeners, then loads page 1. Click handlers
 * record the touched post and its position, and opreType marks a like (1) or a menu action (2).
 * Because onTieZiOperationSuccess reads this shared state to apply the server's answer, it must be
 * set before the request goes out. Two event handlers update the last clicked post when its like
 * or share changes on another screen.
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
import com.dorvafen.android.btoutiao.ui.activity.CauseActivity;
import com.dorvafen.android.btoutiao.ui.activity.JuBaoActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.RewardCoinListDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class DongTaiFragment extends BaseFragment implements TieZiService.OnTieZiCallback, TieZiService.OnTieZiOperationCallback
        , BaseFragment.OnShareSuccessCallBack, TieZiService.OnShareTieZiCountCallBack
        , UserInfoService.OnUserOperationCallback {

    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvDongTai)
    RecyclerView rvDongTai;
    private TieZiAdapter tieZiAdapter;
    private int userId;
    private boolean isYourself;
    private TieZiService tieZiService;
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    private int type = 0;
    private RewardCoinListDialog rewardCoinListDialog;
    /**
     * Adapter index of the last clicked post, or -1 before any click. updateRewards,
     * onShareTieZiCount and both event handlers use it to find the post to update.
     */
    private int currentClickTieziPosi = -1;
    /**
     * 1 means the pending operation is a like and 2 means a menu action; onTieZiOperationSuccess
     * branches on it.
     */
    private int opreType = -1;
    private FrameLayout viewLike;
    private TieZiResult tieZiResult;
    /**
     * Like state of the post when the like was tapped: 1 means it was already liked, so success
     * unlikes it.
     */
    private int isLike;
    /**
     * Lets only the first loading() call pass the extra argument 3 to the container.
     */
    private boolean isOneceShow = true;
    private String noDataMsg;
    /**
     * pageNo is the page being requested and loadedPageNo the last page that arrived. Load-more
     * asks for loadedPageNo + 1, so after a failed request for page 3 the next load-more asks for
     * page 3 again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    private MoreOperationDialog moreOperationDialog;
    private TieZiResult menuTiezi;
    private int menuIndex;
    private boolean collect;
    private String menuType;
    private int tieZiId;
    private String cmyId;
    private UserInfoService userInfoService;
    private int postsType;
    private TieZiResult currentClickTiezi;

    /**
     * Puts the filter type and user id in the arguments under "type" and "id", which
     * initDataAndView reads back.
     */
    public static DongTaiFragment newInstance(int type, int userId) {
        DongTaiFragment dongTaiFragment = new DongTaiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", userId);
        dongTaiFragment.setArguments(bundle);
        return dongTaiFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dong_tai;
    }

    @Override
    protected void initDataAndView() {
        // Needs the arguments set by newInstance.
        userId = getArguments().getInt("id");
        type = getArguments().getInt("type");
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        rewardCoinListDialog = new RewardCoinListDialog();
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        tieZiService.setOnShareTieZiCountCallBack(this);
        setOnShareSuccessCallBack(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnUserOperationCallback(this);
        rvDongTai.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(getContext(), dataList, R.layout.item_tie_zi, R.layout.item_long_text);
        tieZiAdapter.setIsShowMenu(true);
        // Decides whether the list is the viewer's own. It picks the empty-list text and the menu
        // options, and a missing stored user counts as someone else.
        if (userInfo != null && userId == userInfo.getId()) {
            noDataMsg = getString(R.string.my_no_dong_tai);
            isYourself = true;
        } else {
            noDataMsg = getString(R.string.other_no_dong_tai);
            isYourself = false;
        }
        containerLayout.setEmptyTextTop(noDataMsg);
        tieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                // Recorded so that like and share events sent while the detail screen is open can
                // update this row.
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
                viewLike = (FrameLayout) v;
                // The like view stays unclickable from the request until complete() re-enables it,
                // so a second tap cannot send a second toggle while one is in flight.
                if (viewLike.isClickable()) {
                    isLogin = SP.getboolean("isLogin");
                    if (isLogin) {
                        isLike = data.getIsLike();
                        tieZiResult = data;
                        opreType = 1;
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
                // A reward needs a logged-in user, a post by someone else and a payment password.
                // The 39 passed to the dialog is the request code that onActivityResult checks.
                if (isLogin) {
                    if (userInfo.getId() == tieZiResult.getVo().getId()) {
                        T.show(R.string.not_reward_yourself);
                    } else {
                        getAccount();
                        if (userAccount.isSetPayPass()) {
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
                menuIndex = position;
                menuTiezi = data;
                tieZiId = data.getId();
                collect = data.isCollect();
                cmyId = data.getAdditionSectionId();
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                // ivMenu builds the options dialog and viewShareNumber builds one with no icons or
                // names. For any other id, the last dialog built, if any, is shown.
                switch (v.getId()) {
                    case R.id.ivMenu:
                        initMoreDialog(data);
                        break;

                    case R.id.viewShareNumber:
                        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), menuTiezi, null, null);
                        break;

                    default:
                        break;
                }
                if (moreOperationDialog != null) {
                    moreOperationDialog.showMoreOperationDialog();
                }
            }
        });

        rvDongTai.setAdapter(tieZiAdapter);
        dongTai();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Resumes from the last page that loaded rather than from pageNo, which may hold a
                // failed request.
                pageNo = loadedPageNo + 1;
                dongTai();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onTieZiSuccess replace the list instead of appending to it.
                pageNo = 1;
                dongTai();
            }
        });
    }

    /**
     * Builds the menu from ownership. Own posts get collect and delete, plus appeal when delTag is
     * set; other users' posts get collect, block and report. If the post is already collected,
     * entry 0 gets the collected icon and the cancel-collect text, which
     * moreOperationDialogItemClick handles like collect.
     */
    public void initMoreDialog(TieZiResult data) {
        String operationName[] = null;
        int operationIcon[] = null;
        if (isYourself) {
            if (data.isDelTag()) {
                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete, R.drawable.ic_shen_su};
                operationName = new String[]{getString(R.string.collect), getString(R.string.delete_tie_zi), getString(R.string.shen_su)};
            } else {
                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete};
                operationName = new String[]{getString(R.string.collect), getString(R.string.delete_tie_zi)};
            }
        } else {
            operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao};
            operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao)};
        }
        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), menuTiezi, operationIcon, operationName);
        if (collect) {
            moreOperationDialog.notifyIcons(R.drawable.ic_collected, 0);
            moreOperationDialog.notifyText(getString(R.string.cancel_collect), 0);
        }
    }

    public void dongTai() {
        // the filter type and the server's posts type swap 1 and 2
        postsType = type;
        // Any other value, including the default 0, is sent unchanged.
        if (type == 1) {
            postsType = 2;
        } else if (type == 2) {
            postsType = 1;
        }
        // The result arrives in onTieZiSuccess, with loading() and complete() around it.
        tieZiService.dongTai(String.valueOf(postsType), String.valueOf(userId), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    public void screen(int type) {
        this.type = type;
        // Starts a pull-to-refresh, which reloads from page 1 with the new filter through the
        // refresh listener.
        smartRefresh.autoRefresh();
    }

    @Override
    protected void moreOperationDialogItemClick(String data, int position) {
        // Options are matched by their label text, so labels must equal the strings used in
        // initMoreDialog. menuType and opreType 2 tell onTieZiOperationSuccess which result to
        // apply.
        menuType = data;
        opreType = 2;
        if (data.equals(getString(R.string.collect)) || data.equals(getString(R.string.cancel_collect))) {
            tieZiService.collect(String.valueOf(tieZiId));
        } else if (data.equals(getString(R.string.delete_tie_zi))) {
            deleteTie();
        } else if (data.equals(getString(R.string.shen_su))) {
            Intent intent = new Intent(getContext(), CauseActivity.class);
            intent.putExtra("type", getString(R.string.shen_su));
            intent.putExtra("tieZiId", tieZiId);
            intent.putExtra("cmyId", cmyId);
            startActivity(intent);
        } else if (data.equals(getString(R.string.ping_bi))) {
            // Blocks the user whose list is shown.
            userInfoService.shieldUser(String.valueOf(userId));
        } else if (data.equals(getString(R.string.ju_bao))) {
            Intent intent = new Intent(getContext(), JuBaoActivity.class);
            intent.putExtra("id", userId);
            // The report carries the post's own section id when it has one, and otherwise the id
            // of its first section detail.
            if (currentClickTiezi.getAdditionSectionId() == null) {
                intent.putExtra("cmyId", String.valueOf((currentClickTiezi.getSectionDetailVOS().get(0)).getId()));
            } else {
                intent.putExtra("cmyId", currentClickTiezi.getAdditionSectionId());
            }
            intent.putExtra("tieZiId", currentClickTiezi.getId());
            startActivity(intent);
        }
    }

    private void deleteTie() {
        if (userInfo != null && menuTiezi != null) {
            // In the viewer's own list, the post is deleted after a confirmation dialog with an
            // empty reason. Otherwise the cause screen opens to collect a reason.
            if (userInfo.getId() == userId) {
                ShowDialog.showMsgDialog(getActivity(), getResources().getString(R.string.delete_mine_tiezi), getResources().getString(R.string.cancel)
                        , getResources().getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                            @Override
                            public void onPositiveSuccess() {
                                tieZiService.deleteTieZi(String.valueOf(tieZiId), "");
                            }
                        });
            } else {
                Intent intent = new Intent(getContext(), CauseActivity.class);
                intent.putExtra("type", getString(R.string.delete_tie_zi));
                intent.putExtra("tieZiId", tieZiId);
                startActivity(intent);
            }
        }
    }

    public void dianZan(String id) {
        tieZiService.dianZan(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the reward result sent back under request code 39. "SUCCESS" shows a toast,
        // closes the confirm dialog and bumps the count; any other state closes the dialog and
        // shows the returned message.
        if (requestCode == 39 && resultCode == Activity.RESULT_OK) {
            String state = data.getStringExtra("state");
            String msg = data.getStringExtra("message");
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
                    T.show(msg);
                    break;
            }
        }
    }

    /**
     * Increments the reward count locally, without reloading; for example 4 becomes 5 for the post
     * at currentClickTieziPosi.
     */
    public void updateRewards() {
        int rewards = tieZiAdapter.getDatas().get(currentClickTieziPosi).getRewards() + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setRewards(rewards);
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    public void loading() {
        if (isOneceShow) {
            isOneceShow = false;
            containerLayout.show(0, 3);
        } else {
            containerLayout.show(0);
        }
    }

    @Override
    public void complete() {
        // Re-enables the like view that onDianZanSuccess disabled, and ends both the refresh and
        // the load-more animations whichever one ran.
        if (viewLike != null) {
            viewLike.setClickable(true);
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        containerLayout.show(0);
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        // A null result changes nothing. loadedPageNo advances only here, on a successful page.
        if (data != null && data.getDataList() != null) {
            loadedPageNo = pageNo;
            int count = data.getCount();
            // The field now holds only this page. Row positions refer to the adapter's list, which
            // keeps every loaded page.
            dataList = (ArrayList<TieZiResult>) data.getDataList();
            if (pageNo == 1) {
                tieZiAdapter.setDatas(dataList);
            } else {
                tieZiAdapter.addDatas(dataList);
            }
            // Stops load-more once the requested pages cover count. With 20 per page and count 45,
            // page 2 gives 40 < 45 and continues, while page 3 gives 60 >= 45 and stops.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // An empty page on any page number switches the container to state 1.
            if (dataList.size() == 0) {
                containerLayout.show(1);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        if (opreType == 1) {
            // Toggles the like locally. A liked post (1) becomes 2 and loses one like; otherwise
            // it becomes 1 and gains one. The count never drops below 0, so a liked post showing 0
            // stays at 0.
            int likeNumber = tieZiResult.getLikeNumber();
            if (isLike == 1) {
                tieZiResult.setIsLike(2);
                likeNumber--;
            } else {
                tieZiResult.setIsLike(1);
                likeNumber++;
            }
            if (likeNumber < 0) {
                likeNumber = 0;
            }
            tieZiResult.setLikeNumber(likeNumber);
            tieZiAdapter.notifyDataSetChanged();
        } else {
            if (menuType.equals(getString(R.string.collect)) || menuType.equals(getString(R.string.cancel_collect))) {
                // Flips the collect flag, shows the matching toast and stores the new state on the
                // post, so the next menu shows the right entry.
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
                menuTiezi.setCollect(collect);
            } else if (menuType.equals(getString(R.string.delete_tie_zi))) {
                // Marks the post deleted, removes it from the adapter and refreshes its old row at
                // menuIndex.
                T.show(R.string.delete_tie_success);
                menuTiezi.setDelTag(true);
                tieZiAdapter.getDatas().set(menuIndex, menuTiezi);
                tieZiAdapter.removeData(menuTiezi);
                tieZiAdapter.notifyItemChanged(menuIndex);
                if (moreOperationDialog != null) {
                    moreOperationDialog.moreOperationDialogDismiss();
                }
            }
        }
    }

    @Override
    public void onUserOperationSuccess(String msg) {
        // Reached after a block succeeds: closes the menu and confirms.
        moreOperationDialog.moreOperationDialogDismiss();
        T.show(R.string.shield_success);
    }

    @Override
    public void onShareSuccess() {
        if (currentClickTiezi != null) {
            tieZiService.shareTieZiCount(String.valueOf(currentClickTiezi.getId()));
        }
    }

    @Override
    public void onShareTieZiCount() {
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum() + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum);
        tieZiAdapter.notifyDataSetChanged();
        moreOperationDialog.moreOperationDialogDismiss();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent) {
        if (this.currentClickTiezi == null) {
            return;
        }
        int likeNumber = this.currentClickTiezi.getLikeNumber();
        if (tieZiZanEvent.isZan()) {
            this.currentClickTiezi.setIsLike(1);
            likeNumber = likeNumber + 1;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        } else {
            this.currentClickTiezi.setIsLike(2);
            likeNumber = likeNumber - 1;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        }
        this.currentClickTiezi.setLikeNumber(likeNumber);
        this.tieZiAdapter.getDatas().set(this.currentClickTieziPosi, this.currentClickTiezi);
        this.tieZiAdapter.notifyItemChanged(this.currentClickTieziPosi);
    }

    @Subscribe
    public void shareTieZiCount(ShareTieZiCountEvent shareTieZiCountEvent) {
        // Skipped until a post has been clicked, since -1 is not a valid index.
        if (currentClickTieziPosi < 0) {
            return;
        }
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum() + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum);
        tieZiAdapter.notifyDataSetChanged();
    }
}
