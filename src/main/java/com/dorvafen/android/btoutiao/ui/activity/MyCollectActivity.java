/*
 * Shows a paged list of posts fetched by tieZiService.collectList for the signed-in user, with
 * pull-to-refresh and load-more, and handles likes, rewards, sharing and a permission-dependent
 * operation menu on each row. Every adapter callback first records the tapped post and its
 * position in fields; the TieZiService and UserInfoService result callbacks later read those
 * fields to patch that row in tieZiAdapter's list without reloading. The field opreType tells
 * onTieZiOperationSuccess whether a like or a menu operation just finished, and moreOperationValue
 * tells it which menu entry was chosen. EventBus handlers at the end update the remembered row
 * when like or share events arrive.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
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
import com.dorvafen.android.btoutiao.event.LikeOrFollowEvent;
import com.dorvafen.android.btoutiao.event.ShareTieZiCountEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.model.UserLimitResult;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.RewardCoinListDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements five callback interfaces so that both services and the base class's share flow report
 * straight back to this activity; all of them are registered at the end of initDataAndView.
 */
public class MyCollectActivity extends BaseUiActivity implements TieZiService.OnTieZiCallback,
        TieZiService.OnTieZiOperationCallback, BaseUiActivity.OnShareSuccessCallBack, TieZiService.OnShareTieZiCountCallBack, UserInfoService.OnUserOperationCallback {
    @BindView(R.id.rvCollect)
    RecyclerView rvCollect;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private TieZiAdapter tieZiAdapter;
    /**
     * The adapter is built over this list, but onTieZiSuccess later points the field at the latest
     * page only, so code that needs every row reads tieZiAdapter.getDatas() instead.
     */
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    /**
     * userId is fixed at startup and is both the owner passed to collectList and the value
     * compared for own-post checks; pushUserId and tieZiId come from the row whose menu was last
     * opened; the two limits hold getAuthType values read in initDialog.
     */
    private int userId, pushUserId, tieZiId, userLimit, pushUserLimit;
    private TieZiService tieZiService;
    private UserInfoService userInfoService;
    /**
     * Post and adapter position of the last row tapped; the position stays -1 until a row is
     * clicked, a menu is opened or a reward is started, and shareTieZiCount returns early on -1.
     */
    private TieZiResult currentClickTiezi;
    private int currentClickTieziPosi = -1;
    /**
     * Row whose like button was tapped; onTieZiOperationSuccess changes its like state and count
     * in place when the request returns.
     */
    private TieZiResult tieZiResult;
    /**
     * 1 marks a pending like request, and moreOperationDialogItemClick resets it to -1 so the next
     * operation result is handled as a menu action.
     */
    private int opreType = -1;
    /**
     * Like button of the pending like; it is made unclickable when the request starts and made
     * clickable again in complete().
     */
    private FrameLayout viewLike;
    /**
     * Like state captured before the request: onTieZiOperationSuccess turns a value of 1 into 2
     * with the count decreased, and any other value into 1 with the count increased.
     */
    private int isLike;
    /**
     * pageNo is the page being requested, while loadedPageNo only advances when a page arrives, so
     * a failed load-more asks for the same page again: with page 2 loaded, load-more requests 3,
     * and after an error the next load-more requests 3 again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    private MoreOperationDialog moreOperationDialog;
    private RewardCoinListDialog rewardCoinListDialog;
    /**
     * Flags of the row whose menu was opened; isToTop and isWhetherElite are flipped locally after
     * a successful operation and are only reloaded from the row when the viewer's authType is 1.
     */
    private boolean collect, isToTop, isWhetherElite;
    private UserLimitResult userLimitResult, pushUserLimitResult;
    /**
     * Text of the chosen menu entry; onTieZiOperationSuccess compares it against string resources
     * to decide how to update the row.
     */
    private String moreOperationValue;

    /**
     * Parallel arrays: the icon and the label at the same index form one menu entry, so both must
     * always have the same length and order.
     */
    private int[] operationIcon;
    private String[] operationName;

    /**
     * Positions of the zhi_ding and jia_jing entries in the current arrays, used to swap their
     * icon and text; they are assigned only in the layouts that contain those entries.
     */
    private int zhiDingIndex, jiaJingIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.my_collect);
        // userId is read right after getUserInfo() and is not refreshed later in this screen.
        getUserInfo();
        userId = userInfo.getId();

        // A single dialog instance serves every reward so that onActivityResult can dismiss its
        // confirmation step afterwards.
        rewardCoinListDialog = new RewardCoinListDialog();

        rvCollect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(this, dataList, R.layout.item_tie_zi, R.layout.item_long_text);
        tieZiAdapter.setIsShowMenu(true);
        tieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                // Remembering the row here lets refreshZan and the share handlers update this row
                // when the opened screen posts events back.
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                Intent intent;
                // The null check keeps a missing source out of equals; "Topic" rows open
                // OkamiHotListActivity with getSourceId() as "weburl", and every other row opens
                // TieZiDetailActivity by id.
                if (data.getSource() != null && data.getSource().equals("Topic")) {
                    intent = new Intent(MyCollectActivity.this, OkamiHotListActivity.class);
                    intent.putExtra("weburl", data.getSourceId());
                } else {
                    intent = new Intent(MyCollectActivity.this, TieZiDetailActivity.class);
                    intent.putExtra("id", data.getId());
                }
                startActivity(intent);
            }
        });

        tieZiAdapter.setOnHeadClickCallback(new TieZiAdapter.OnHeadClickCallback() {
            @Override
            public void onHeadClickSuccess(TieZiResult data, int position) {
                Intent intent = new Intent(MyCollectActivity.this, NewPersonalActivity.class);
                intent.putExtra("id", data.getVo().getId());
                startActivity(intent);
            }
        });

        tieZiAdapter.setOnDianZanCallback(new TieZiAdapter.OnDianZanCallback() {
            @Override
            public void onDianZanSuccess(View v, TieZiResult data, int position) {
                viewLike = (FrameLayout) v;
                // Guard against repeated taps: the first accepted tap makes the view unclickable
                // until complete() runs, so only one like request is in flight per view.
                if (viewLike.isClickable()) {
                    isLogin = SP.getboolean("isLogin");
                    if (isLogin) {
                        // State is stored before the request because onTieZiOperationSuccess has
                        // only these fields to know which row to update and in which direction.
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
                // Only the position is stored here; currentClickTiezi keeps whatever row was
                // tapped before, and updateRewards works from the position alone.
                currentClickTieziPosi = position;
                getUserInfo();
                if (isLogin) {
                    // Tipping one's own post is refused by comparing the stored userId with the
                    // author id.
                    if (userId == tieZiResult.getVo().getId()) {
                        T.show(R.string.not_reward_yourself);
                    } else {
                        // The reward list opens only when the account has a pay password; request
                        // code 39 passed here is the code onActivityResult checks for. The
                        // callback is registered again on every tap and increments the reward
                        // count locally.
                        getAccount();
                        if (userAccount.isSetPayPass()) {
                            rewardCoinListDialog.showRewardCoinList(MyCollectActivity.this,
                                    tieZiResult.getId(), tieZiResult.getVo().getId(), 39);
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
                // The author id, post id and row are stored before any dialog is built, because
                // every later menu action and its result read these fields.
                pushUserId = data.getVo().getId();
                tieZiId = data.getId();
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                // ivMenu builds the permission menu through initDialog, and viewShareNumber builds
                // a dialog with null icon and name arrays; for any other view id the dialog from
                // the previous tap, if any, is shown.
                switch (v.getId()) {
                    case R.id.ivMenu:
                        initDialog(data);
                        break;
                    case R.id.viewShareNumber:
                        moreOperationDialog = initMoreOperationDialog(MyCollectActivity.this,
                                tieZiAdapter.getDatas(), data, null, null);
                        break;
                }
                if (moreOperationDialog != null) {
                    moreOperationDialog.showMoreOperationDialog();
                }
            }
        });

        rvCollect.setAdapter(tieZiAdapter);
        smartRefresh.autoRefresh();
        // Load-more asks for the page after the last one received, while refresh restarts at page
        // 1, which onTieZiSuccess treats as replacing the whole list.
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

        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        tieZiService.setOnShareTieZiCountCallBack(this);
        setOnShareSuccessCallBack(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnUserOperationCallback(this);

    }

    /**
     * Picks the menu entries from the viewer's authType and, for other people's posts, the
     * author's authType. Example: a viewer with authType 1 on a post whose author has no auth gets
     * 8 entries, with zhi_ding at index 4 and jia_jing at index 5. For authType values other than
     * 1 and 2 the switch assigns nothing, so the arrays keep their earlier contents.
     */
    private void initDialog(TieZiResult data) {
        userLimitResult = data.getModeratorAuth();
        pushUserLimitResult = data.getPushUserModeratorAuth();
        if (userId == pushUserId) {
            if (userLimitResult == null) {
                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete};
                operationName = new String[]{getString(R.string.collect),
                        getString(R.string.delete_tie_zi)};
            } else {
                userLimit = userLimitResult.getAuthType();
                switch (userLimit) {
                    case 1://超级版主自己的帖子 展示删除 置顶 加精
                        operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete,
                                R.drawable.ic_to_top, R.drawable.ic_jia_jing};
                        operationName = new String[]{getString(R.string.collect),
                                getString(R.string.delete_tie_zi), getString(R.string.zhi_ding), getString(R.string.jia_jing)};
                        zhiDingIndex = 2;
                        jiaJingIndex = 3;
                        break;
                    case 2://版主自己的帖子 只展示 删除
                        operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete};
                        operationName = new String[]{getString(R.string.collect),
                                getString(R.string.delete_tie_zi)};
                        break;
                }
            }
        } else {
            if (userLimitResult == null) {//非超级版主和版主 展示屏蔽 举报
                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao};
                operationName = new String[]{getString(R.string.collect),
                        getString(R.string.ping_bi), getString(R.string.ju_bao)};
            } else {
                userLimit = userLimitResult.getAuthType();
                switch (userLimit) {
                    case 1://超级版主
                        if (pushUserLimitResult == null) {//其他非版主用户 展示删除 置顶 加精 封禁 拉黑
                            operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi,
                                    R.drawable.ic_ju_bao, R.drawable.ic_delete, R.drawable.ic_to_top,
                                    R.drawable.ic_jia_jing, R.drawable.ic_feng_jin, R.drawable.ic_la_hei};
                            operationName = new String[]{getString(R.string.collect),
                                    getString(R.string.ping_bi), getString(R.string.ju_bao),
                                    getString(R.string.delete_tie_zi), getString(R.string.zhi_ding),
                                    getString(R.string.jia_jing), getString(R.string.feng_jin), getString(R.string.la_hei)};
                            zhiDingIndex = 4;
                            jiaJingIndex = 5;
                        } else {//版主用户
                            pushUserLimit = pushUserLimitResult.getAuthType();
                            if (pushUserLimit == 1) {//超级版主用户 展示置顶 加精
                                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao,
                                        R.drawable.ic_to_top, R.drawable.ic_jia_jing};
                                operationName = new String[]{getString(R.string.collect),
                                        getString(R.string.ping_bi), getString(R.string.ju_bao), getString(R.string.zhi_ding), getString(R.string.jia_jing)};
                                zhiDingIndex = 3;
                                jiaJingIndex = 4;
                            } else {//管理版主用户  展示置顶 加精 删除
                                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi,
                                        R.drawable.ic_ju_bao, R.drawable.ic_delete, R.drawable.ic_to_top, R.drawable.ic_jia_jing};
                                operationName = new String[]{getString(R.string.collect),
                                        getString(R.string.ping_bi), getString(R.string.ju_bao), getString(R.string.delete_tie_zi), getString(R.string.zhi_ding), getString(R.string.jia_jing)};
                                zhiDingIndex = 4;
                                jiaJingIndex = 5;
                            }
                        }
                        break;
                    case 2://管理版主给别人帖子展示 封禁 拉黑
                        if (pushUserLimitResult == null) {
                            operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao,
                                    R.drawable.ic_delete, R.drawable.ic_feng_jin, R.drawable.ic_la_hei};
                            operationName = new String[]{getString(R.string.collect),
                                    getString(R.string.ping_bi), getString(R.string.ju_bao),
                                    getString(R.string.delete_tie_zi),
                                    getString(R.string.feng_jin), getString(R.string.la_hei)};
                        } else {
                            operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao};
                            operationName = new String[]{getString(R.string.collect),
                                    getString(R.string.ping_bi), getString(R.string.ju_bao)};
                        }
                        break;
                }
            }
        }

        moreOperationDialog = initMoreOperationDialog(this, tieZiAdapter.getDatas(), data, operationIcon, operationName);

        // Every layout built above starts with the collect entry, so index 0 is switched to the
        // cancel text when the post is already collected.
        collect = data.isCollect();
        if (collect) {
            moreOperationDialog.notifyIcons(R.drawable.ic_collected, 0);
            moreOperationDialog.notifyText(getString(R.string.cancel_collect), 0);
        }
        // Every authType 1 layout above contains both zhi_ding and jia_jing, so zhiDingIndex and
        // jiaJingIndex are valid here; other roles skip this step because they have neither entry.
        if (userLimitResult != null) {
            if (userLimitResult.getAuthType() == 1) {
                isToTop = data.isTop();
                if (isToTop) {
                    moreOperationDialog.notifyIcons(R.drawable.ic_to_top_s, zhiDingIndex);
                    moreOperationDialog.notifyText(getString(R.string.cancel_top), zhiDingIndex);
                }
                isWhetherElite = data.isWhetherElite();
                if (isWhetherElite) {
                    moreOperationDialog.notifyIcons(R.drawable.ic_jia_jing_s, jiaJingIndex);
                    moreOperationDialog.notifyText(getString(R.string.cancel_jia_jing), jiaJingIndex);
                }
            }
        }
    }

    @Override
    protected void moreOperationDialogItemClick(String data, int position) {
        opreType = -1;
        moreOperationValue = data;
        if (data.equals(getString(R.string.zhuan_fa))) {
            startActivity(ZhuanFaActivity.class);
        } else if (data.equals(getString(R.string.collect)) || data.equals(getString(R.string.cancel_collect))) {
            tieZiService.collect(String.valueOf(tieZiId));
        } else if (data.equals(getString(R.string.ping_bi))) {
            userInfoService.shieldUser(String.valueOf(pushUserId));
        } else if (data.equals(getString(R.string.ju_bao))) {
            Intent intent = new Intent(this, JuBaoActivity.class);
            intent.putExtra("id", pushUserId);
            // The section id passed as "cmyId" falls back to the first entry of
            // getSectionDetailVOS() when no additional section id is set.
            if (currentClickTiezi.getAdditionSectionId() == null) {
                intent.putExtra("cmyId", String.valueOf(currentClickTiezi.getSectionDetailVOS().get(0).getId()));
            } else {
                intent.putExtra("cmyId", currentClickTiezi.getAdditionSectionId());
            }
            intent.putExtra("tieZiId", currentClickTiezi.getId());
            startActivity(intent);
        } else if (data.equals(getString(R.string.zhi_ding)) || data.equals(getString(R.string.cancel_top))) {
            L.e("cmyId == " + currentClickTiezi.getAdditionSectionId());
            // No target state is sent for zhi_ding; onTieZiOperationSuccess flips isToTop once the
            // server confirms.
            tieZiService.topTieZi(String.valueOf(tieZiId), currentClickTiezi.getAdditionSectionId());
        } else if (data.equals(getString(R.string.jia_jing)) || data.equals(getString(R.string.cancel_jia_jing))) {
            // Unlike zhi_ding, jia_jing sends the wanted state, the opposite of the current
            // isWhetherElite flag.
            tieZiService.jiaJingTieZi(String.valueOf(tieZiId), !isWhetherElite, currentClickTiezi.getAdditionSectionId());
        } else if (data.equals(getString(R.string.delete_tie_zi))) {
            deleteTie();
        } else if (data.equals(getString(R.string.feng_jin))) {
            Intent intent = new Intent(this, FengJinActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", pushUserId);
            intent.putExtra("cmyId", currentClickTiezi.getAdditionSectionId());
            startActivity(intent);
        } else if (data.equals(getString(R.string.la_hei))) {
            Intent intent = new Intent(this, CauseActivity.class);
            intent.putExtra("type", getString(R.string.la_hei));
            intent.putExtra("id", pushUserId);
            intent.putExtra("cmyId", currentClickTiezi.getAdditionSectionId());
            intent.putExtra("from", 1);
            startActivity(intent);
        }
    }

    /**
     * Nothing happens when userInfo is null. Deleting one's own post only needs confirmation and
     * sends an empty reason, while deleting another user's post opens CauseActivity with the post
     * id.
     */
    private void deleteTie() {
        if (userInfo != null) {
            if (userId == pushUserId) {
                //自己的贴子
                ShowDialog.showMsgDialog(this, getResources().getString(R.string.delete_mine_tiezi), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                    @Override
                    public void onPositiveSuccess() {
                        tieZiService.deleteTieZi(String.valueOf(tieZiId), "");
                    }
                });
            } else {
                Intent intent = new Intent(this, CauseActivity.class);
                intent.putExtra("type", getString(R.string.delete_tie_zi));
                intent.putExtra("tieZiId", tieZiId);
                startActivity(intent);
            }
        }
    }


    /**
     * Sends whatever pageNo currently holds, so callers must set pageNo first, as the refresh and
     * load-more listeners do.
     */
    public void collectList() {
        tieZiService.collectList(String.valueOf(userId), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    public void dianZan(String id) {
        tieZiService.dianZan(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 39 matches the request code passed to showRewardCoinList; only a "SUCCESS" state
        // increments the count, and any other state shows the returned message.
        if (requestCode == 39 && resultCode == RESULT_OK) {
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
     * Adds one to the reward count of the row at currentClickTieziPosi without reloading, for
     * example 5 becomes 6; both the dialog callback and a successful onActivityResult call this.
     */
    public void updateRewards() {
        int rewards = tieZiAdapter.getDatas().get(currentClickTieziPosi).getRewards() + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setRewards(rewards);
        tieZiAdapter.notifyDataSetChanged();
    }


    /**
     * Runs as a request starts and switches the container back to content, replacing an earlier
     * empty view.
     */
    @Override
    public void loading() {
        showContent();
    }

    @Override
    public void complete() {
        // Re-enables the like button held back in onDianZanSuccess and stops both the refresh and
        // load-more animations, whichever one is running.
        if (viewLike != null) {
            viewLike.setClickable(true);
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        // loadedPageNo only advances when a page with a list arrives, so a null response leaves
        // paging where it was.
        if (data != null && data.getDataList() != null) {
            loadedPageNo = pageNo;
            int count = data.getCount();
            // dataList now holds only the page just returned. The adapter keeps the full list, and
            // the empty check below looks at that full list.
            dataList = (ArrayList<TieZiResult>) data.getDataList();
            if (pageNo == 1) {
                tieZiAdapter.setDatas(dataList);
            } else {
                tieZiAdapter.addDatas(dataList);
            }
            // No more pages when the rows requested so far reach the total: with count 45, page 2
            // gives 40 < 45 and load-more stays on, while page 3 gives 60 >= 45 and turns it off.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            if (tieZiAdapter.getDatas().size() == 0) {
                showEmpty();
            }
        }
    }

    @Override
    public void showEmpty() {
        // The empty view's action posts a LikeOrFollowEvent of type goViewPoint and then closes
        // this screen.
        containerLayout.show(0);
        containerLayout.setEmptyGo("您还没有收藏帖子哦~", "快去看看吧！》", new ContainerLayout.OnEmptyGoListener() {
            @Override
            public void onEmptyGo() {
                LikeOrFollowEvent likeOrFollowEvent = new LikeOrFollowEvent();
                likeOrFollowEvent.setType(likeOrFollowEvent.goViewPoint);
                EventBus.getDefault().post(likeOrFollowEvent);
                finish();
            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        // Only stops the animations; the list and loadedPageNo stay unchanged, so the next
        // load-more asks for the same page again.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onShareSuccess() {
        // Reports the share for the last tapped row; without a tapped row no request is sent.
        if (currentClickTiezi != null) {
            tieZiService.shareTieZiCount(String.valueOf(currentClickTiezi.getId()));
        }
    }

    @Override
    public void onShareTieZiCount() {
        // Increments the share count of the remembered row locally and closes the menu dialog it
        // was opened from.
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum + 1);
        tieZiAdapter.notifyDataSetChanged();
        moreOperationDialog.moreOperationDialogDismiss();
    }

    @Override
    public void onUserOperationSuccess(String msg) {
        // In this screen only shieldUser reports through this callback, so success always means
        // the ping_bi action completed.
        moreOperationDialog.moreOperationDialogDismiss();
        T.show(R.string.shield_success);
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        // Like result: the direction comes from the isLike captured before the request, and the
        // count is clamped so it never shows below 0, for example isLike 1 with 0 likes gives -1,
        // stored as 0.
        if (opreType == 1) {//点赞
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
            // Menu result: the branch is chosen by the remembered entry text, and the local flags
            // and dialog entries are flipped only after the server confirms.
            moreOperationDialog.moreOperationDialogDismiss();
            if (moreOperationValue.equals(getString(R.string.zhi_ding)) || moreOperationValue.equals(getString(R.string.cancel_top))) {
                if (isToTop) {
                    T.show(R.string.cancel_top);
                    isToTop = false;
                    moreOperationDialog.notifyIcons(R.drawable.ic_to_top, zhiDingIndex);
                    moreOperationDialog.notifyText(getString(R.string.zhi_ding), zhiDingIndex);
                    moreOperationDialog.moreOperationDialogDismiss();
                } else {
                    isToTop = true;
                    T.show(R.string.top_success);
                    moreOperationDialog.notifyIcons(R.drawable.ic_to_top_s, zhiDingIndex);
                    moreOperationDialog.notifyText(getString(R.string.cancel_top), zhiDingIndex);
                    moreOperationDialog.moreOperationDialogDismiss();
                }
                tieZiAdapter.getDatas().get(currentClickTieziPosi).setTop(isToTop);
                tieZiAdapter.notifyDataSetChanged();
            } else if (getString(R.string.collect).equals(moreOperationValue) || getString(R.string.cancel_collect).equals(moreOperationValue)) {
                T.show(R.string.cancel_collect);
                tieZiAdapter.removeData(currentClickTiezi);
                tieZiAdapter.notifyDataSetChanged();
            } else if (getString(R.string.jia_jing).equals(moreOperationValue) || getString(R.string.cancel_jia_jing).equals(moreOperationValue)) {
                if (isWhetherElite) {
                    T.show(R.string.cancel_jia_jing);
                    isWhetherElite = false;
                    moreOperationDialog.notifyIcons(R.drawable.ic_jia_jing, jiaJingIndex);
                    moreOperationDialog.notifyText(getString(R.string.jia_jing), jiaJingIndex);
                    moreOperationDialog.moreOperationDialogDismiss();
                } else {
                    T.show(R.string.jia_jing_success);
                    isWhetherElite = true;
                    moreOperationDialog.notifyIcons(R.drawable.ic_jia_jing_s, jiaJingIndex);
                    moreOperationDialog.notifyText(getString(R.string.cancel_jia_jing), jiaJingIndex);
                    moreOperationDialog.moreOperationDialogDismiss();
                }
                tieZiAdapter.getDatas().get(currentClickTieziPosi).setWhetherElite(isWhetherElite);
                tieZiAdapter.notifyDataSetChanged();
            } else if (getString(R.string.delete_tie_zi).equals(moreOperationValue)) {
                // A deleted post is removed from the adapter by object, so the row's position does
                // not need to be valid.
                tieZiAdapter.removeData(currentClickTiezi);
                tieZiAdapter.notifyDataSetChanged();
            } else {
                // Results of other entries just show the server's message.
                T.show(msg);
            }
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent) {
        // Applies a like change to the row last opened from this list; without a remembered row
        // there is nothing to update.
        if (currentClickTiezi == null) {
            return;
        }
        int likeNumber = currentClickTiezi.getLikeNumber();
        // Sets isLike to 1 or 2 and moves the count by one, clamped at 0, for example 3 likes and
        // an un-like give 2; only that row is redrawn.
        if (tieZiZanEvent.isZan()) {
            currentClickTiezi.setIsLike(1);
            ++likeNumber;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        } else {
            currentClickTiezi.setIsLike(2);
            --likeNumber;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        }
        currentClickTiezi.setLikeNumber(likeNumber);
        tieZiAdapter.getDatas().set(currentClickTieziPosi, currentClickTiezi);
        tieZiAdapter.notifyItemChanged(currentClickTieziPosi);
    }

    @Subscribe
    public void shareTieZiCount(ShareTieZiCountEvent shareTieZiCountEvent) {
        // -1 means no row has been tapped yet, which would make the position lookup below fail.
        if (currentClickTieziPosi < 0) {
            return;
        }
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum + 1);
        tieZiAdapter.notifyDataSetChanged();
    }

}
