/*
 * Shows the signed-in user's TieZiResult items in a paged, pull-to-refresh list, and handles like,
 * collect, delete, appeal and share actions on them. initDataAndView wires adapter callbacks and
 * the refresh listener, and those callbacks record the tapped item and position in fields before
 * calling TieZiService. The service answers through the callback methods. opreType and menuType
 * tell onTieZiOperationSuccess which action finished, so it can patch the stored item and refresh
 * the adapter. refreshZan applies like changes delivered as EventBus events to the item last
 * opened or last shown in the menu.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.activity.CauseActivity;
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

public class MyTieZiFragment extends BaseFragment implements TieZiService.OnTieZiCallback, TieZiService.OnTieZiOperationCallback, BaseFragment.OnShareSuccessCallBack, TieZiService.OnShareTieZiCountCallBack {
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvTieZi)
    RecyclerView rvTieZi;

    private TieZiAdapter tieZiAdapter;
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    /**
     * Read from the "type" argument. Value 0 maps to query typeValue 2, and any other value maps
     * to 1.
     */
    private int type;
    private String menuType;
    private TieZiService tieZiService;
    private TieZiResult tieZiResult;
    private int tieZiId;
    /**
     * The like button of the most recent like request. While it is unclickable, new like taps on
     * any row are ignored.
     */
    private FrameLayout viewLike;
    /**
     * Like state the item had before the request. 1 is read as liked, and any other value as not
     * liked.
     */
    private int isLike;
    private MoreOperationDialog moreOperationDialog;
    /**
     * Collect state of the menu item before the request, flipped locally once collect succeeds.
     */
    private boolean collect;
    private int typeValue;
    /**
     * Page being requested. loadedPageNo changes only after a successful response, so a failed
     * load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * 1 marks a pending like and 2 a pending menu action. onTieZiOperationSuccess checks it first.
     */
    private int opreType = -1;
    private TieZiResult menuTiezi;
    private int menuIndex;
    private String cmyId;
    /**
     * Item and adapter position used by share counting and refreshZan. Set by both row clicks and
     * menu taps; -1 until then.
     */
    private TieZiResult currentClickTiezi;
    private int currentClickTieziPosi = -1;
    private RewardCoinListDialog rewardCoinListDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tie_zi;
    }

    /**
     * Stores type in the arguments bundle, which initDataAndView reads back.
     */
    public static Fragment newInstance(int type) {
        MyTieZiFragment myTieZiFragment = new MyTieZiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myTieZiFragment.setArguments(bundle);
        return myTieZiFragment;
    }

    @Override
    protected void initDataAndView() {
        type = getArguments().getInt("type");

        getUserInfo();

        rewardCoinListDialog = new RewardCoinListDialog();

        getUserInfo();

        rvTieZi.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(getContext(), dataList, R.layout.item_tie_zi, R.layout.item_long_text);
        tieZiAdapter.setIsShowMenu(true);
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

//        点赞
        tieZiAdapter.setOnDianZanCallback(new TieZiAdapter.OnDianZanCallback() {
            @Override
            public void onDianZanSuccess(View view, TieZiResult data, int position) {
                // Drops the tap while an earlier like request is still pending, because its view
                // stays unclickable until complete() runs.
                if (viewLike != null && !viewLike.isClickable()) {
                    return;
                }
                viewLike = (FrameLayout) view;
                if (viewLike.isClickable()) {
                    // Login state is re-read from preferences on each tap, so a login made
                    // elsewhere takes effect without reloading.
                    isLogin = SP.getboolean("isLogin");
                    if (isLogin) {
                        isLike = data.getIsLike();
                        tieZiResult = data;
                        // The data and prior like state are saved before the request, because
                        // onTieZiOperationSuccess needs them to compute the new count.
                        opreType = 1;
                        dianZan(String.valueOf(data.getId()));
                        // Disabled after sending so repeated taps cannot fire duplicate like
                        // requests.
                        viewLike.setClickable(false);
                    } else {
                        goLoginDialog();
                    }
                }
            }
        });

//        菜单
        tieZiAdapter.setOnMenuCallback(new TieZiAdapter.OnMenuCallback() {
            @Override
            public void onMenuSuccess(View view, TieZiResult data, int position) {
                // Saves the item, its index and its ids before the dialog opens, because the
                // dialog's item callback and the service response only have these fields to go on.
                menuIndex = position;
                menuTiezi = data;
                tieZiId = data.getId();
                collect = data.isCollect();
                cmyId = data.getAdditionSectionId();
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                switch (view.getId()) {
                    case R.id.viewShareNumber:
                        // The share entry passes null icons and names, so the dialog is built
                        // without the collect or delete options.
                        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), menuTiezi, null, null);
                        break;
                    case R.id.ivMenu:
                        int[] operationIcon;
                        String[] operationName;
                        // Items with delTag set get a third option, shen_su. The collect state of
                        // the item decides whether the first option shows collect or
                        // cancel_collect.
                        if (data.isDelTag()) {
                            if (menuTiezi != null && menuTiezi.isCollect()) {
                                operationIcon = new int[]{R.drawable.ic_collected, R.drawable.ic_delete, R.drawable.ic_shen_su};
                                operationName = new String[]{getString(R.string.cancel_collect), getString(R.string.delete_tie_zi),
                                        getString(R.string.shen_su)};
                            } else {
                                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete, R.drawable.ic_shen_su};
                                operationName = new String[]{getString(R.string.collect), getString(R.string.delete_tie_zi),
                                        getString(R.string.shen_su)};
                            }
                        } else {
                            if (menuTiezi != null && menuTiezi.isCollect()) {
                                operationIcon = new int[]{R.drawable.ic_collected, R.drawable.ic_delete};
                                operationName = new String[]{getString(R.string.cancel_collect), getString(R.string.delete_tie_zi)};
                            } else {
                                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete};
                                operationName = new String[]{getString(R.string.collect), getString(R.string.delete_tie_zi)};
                            }
                        }

                        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), menuTiezi, operationIcon, operationName);
                        break;
                }

                // A view id matching neither case leaves the dialog from the previous menu tap,
                // which is then shown again.
                if (moreOperationDialog != null) {
                    moreOperationDialog.showMoreOperationDialog();
                }
            }
        });

        rvTieZi.setAdapter(tieZiAdapter);

        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always asks for the page after the last one that loaded. Example: with
                // loadedPageNo 2, it requests page 3.
                pageNo = loadedPageNo + 1;
                if (type == 0) {
                    typeValue = 2;
                } else {
                    typeValue = 1;
                }
                dongTai();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and onTieZiSuccess then replaces the adapter data
                // instead of appending.
                pageNo = 1;
                if (type == 0) {
                    typeValue = 2;
                } else {
                    typeValue = 1;
                }
                dongTai();
            }
        });

        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        tieZiService.setOnShareTieZiCountCallBack(this);
        setOnShareSuccessCallBack(this);
    }

    /**
     * 分页加载当前用户的帖子
     */
    public void dongTai() {
        // Requests one page for the current user's id, with typeValue, page number and page size
        // all sent as strings.
        tieZiService.dongTai(String.valueOf(typeValue), String.valueOf(userInfo.getId()), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    /**
     * 点赞
     *
     * @param id
     */
    public void dianZan(String id) {
        tieZiService.dianZan(id);
    }

    @Override
    protected void moreOperationDialogItemClick(String data, int position) {
        // The chosen option is matched by its display text against the same string resources used
        // to build the menu. menuType keeps that text so the success callback can branch on it.
        menuType = data;
        opreType = 2;
        if (data.equals(getString(R.string.collect)) || data.equals(getString(R.string.cancel_collect))) {
            // Collect and cancel_collect send the same request, and the service result flips the
            // state.
            tieZiService.collect(String.valueOf(tieZiId));
        } else if (data.equals(getString(R.string.delete_tie_zi))) {
            deleteTie();
        } else if (data.equals(getString(R.string.shen_su))) {
            Intent intent = new Intent(getContext(), CauseActivity.class);
            intent.putExtra("type", getString(R.string.shen_su));
            // The appeal screen gets the item id and its section id captured when the menu opened.
            intent.putExtra("tieZiId", tieZiId);
            intent.putExtra("cmyId", cmyId);
            startActivity(intent);
        }
    }

    private void deleteTie() {
        ShowDialog.showMsgDialog(getActivity(), getResources().getString(R.string.delete_mine_tiezi),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                    @Override
                    public void onPositiveSuccess() {
                        // Runs only after the user confirms. The result arrives in
                        // onTieZiOperationSuccess through the delete branch.
                        tieZiService.deleteTieZi(String.valueOf(tieZiId), "");
                    }
                });
    }


    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // Re-enables the like button that was disabled while its request was pending.
        if (viewLike != null) {
            viewLike.setClickable(true);
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        if (data != null && data.getDataList() != null) {
            // Recorded only when the response has a list, so onLoadMore continues from the last
            // page that really arrived.
            loadedPageNo = pageNo;
            int count = data.getCount();
            dataList = (ArrayList<TieZiResult>) data.getDataList();

            if (pageNo == 1) {
                tieZiAdapter.setDatas(dataList);
            } else {
                tieZiAdapter.addDatas(dataList);
            }

            // Stops load-more once the pages fetched cover count. Example: count 45 and pageSize
            // 20 give 40 < 45 on page 2, which continues, and 60 >= 45 on page 3, which stops.
            if ((pageNo) * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }

            // The container switches to state 1 when the first page has no rows.
            if (pageNo == 1 && dataList.size() == 0) {
                containerLayout.show(1);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Only ends the refresh and load-more indicators. pageNo and loadedPageNo are left as they
        // were.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        // A like result toggles the saved state. A prior isLike of 1 becomes 2 and the count drops
        // by one; otherwise it becomes 1 and the count rises. The count is clamped at zero, so 0
        // with a prior like stays 0.
        if (opreType == 1) {
            int likeNumber = tieZiResult.getLikeNumber();

            if (isLike == 1) {
                tieZiResult.setIsLike(2);

                likeNumber = likeNumber - 1;
            } else {
                tieZiResult.setIsLike(1);

                likeNumber = likeNumber + 1;
            }

            if (likeNumber < 0) {
                likeNumber = 0;
            }
            tieZiResult.setLikeNumber(likeNumber);
            tieZiAdapter.notifyDataSetChanged();
        } else if (menuType.equals(getString(R.string.collect)) || menuType.equals(getString(R.string.cancel_collect))) {
            if (collect) {
                T.show(R.string.cancel_collect);
                collect = false;
                if (moreOperationDialog != null) {
                    // Index 0 is the first menu option, which is always the collect or
                    // cancel_collect entry.
                    moreOperationDialog.notifyIcons(R.drawable.ic_collect, 0);
                    moreOperationDialog.moreOperationDialogDismiss();
                }
            } else {
                T.show(R.string.collect_success);
                collect = true;
                if (moreOperationDialog != null) {
                    moreOperationDialog.notifyIcons(R.drawable.ic_collected, 0);
                    moreOperationDialog.moreOperationDialogDismiss();
                }
            }
            menuTiezi.setCollect(collect);
        } else if (menuType.equals(getString(R.string.delete_tie_zi))) {
            T.show(R.string.delete_tie_success);

            // The item is marked deleted and put back at its index, then removed from the adapter
            // list, and its old position is notified.
            menuTiezi.setDelTag(true);
            tieZiAdapter.getDatas().set(menuIndex, menuTiezi);
            tieZiAdapter.removeData(menuTiezi);
            tieZiAdapter.notifyItemChanged(menuIndex);
            if (moreOperationDialog != null) {
                moreOperationDialog.moreOperationDialogDismiss();
            }
        }
    }

    @Override
    public void onShareSuccess() {
        if (currentClickTiezi != null) {
            // Only the server-side share count is requested here. The local count is raised when
            // onShareTieZiCount is called back.
            tieZiService.shareTieZiCount(String.valueOf(currentClickTiezi.getId()));
        }
    }

    @Override
    public void onShareTieZiCount() {
        // Relies on currentClickTieziPosi still pointing at the shared item in the adapter list,
        // and raises its share count by one locally.
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();

        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum + 1);
        tieZiAdapter.notifyDataSetChanged();

        moreOperationDialog.moreOperationDialogDismiss();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent) {

        // Nothing to update until a row or menu has been tapped.
        if (currentClickTiezi == null) {
            return;
        }
        int likeNumber = currentClickTiezi.getLikeNumber();

        // A like event sets isLike to 1 and adds one to the count. An unlike event sets 2 and
        // subtracts one. Both keep the count at zero or above.
        if (tieZiZanEvent.isZan()) {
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
        // Writes the item back at the saved position and redraws only that row.
        tieZiAdapter.getDatas().set(currentClickTieziPosi, currentClickTiezi);
        tieZiAdapter.notifyItemChanged(currentClickTieziPosi);
    }
}
