/*
 * Paged feed of posts of one kind, chosen by the "type" intent extra, with like, follow and
 * unfollow actions on each row. SmartRefreshLayout refresh and load-more set pageNo and call
 * getDaKaOrLaoSiJi. TieZiService answers in onTieZiSuccess, which replaces or appends rows and
 * stops paging when the server count is reached. Like toggles go through TieZiService and follow
 * changes through UserInfoService, and their success callbacks patch the affected rows in place.
 * EventBus events update the row last opened, which is kept in currentClickTiezi and
 * currentClickTieziPosi.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.TieZiAdapter;
import com.dorvafen.android.btoutiao.event.CancelOrFollowUserEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class DaKaLaoSiJiActivity extends BaseUiActivity implements TieZiService.OnTieZiCallback,TieZiService.OnTieZiOperationCallback, UserInfoService.OnFollowUserCallback,UserInfoService.OnCancelFollowCallback {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvDaKa)
    RecyclerView rvDaKa;
    /**
     * Request value for the feed kind: 2 when the "type" extra is "daKa", 3 for any other value.
     */
    private int typeValue;
    private TieZiService tieZiService;
    private String type;
    private ArrayList<TieZiResult> dataList=new ArrayList<>();
    private TieZiAdapter tieZiAdapter;
    /**
     * Page numbers start at 1. Refresh resets this to 1, and load-more sets it to loadedPageNo + 1
     * before the request.
     */
    private int pageNo = 1;
    /**
     * Last page that loaded successfully. Only onTieZiSuccess updates it, so a failed load-more
     * asks for the same page again: with page 2 loaded, load-more requests 3, and if that fails
     * the next attempt requests 3 again.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * Set only for follow and unfollow, so the loading dialog appears for those and not for list
     * loads, which show the refresh header instead.
     */
    private boolean isShowLoading;
    private UserInfoService userInfoService;
    /**
     * Row whose like was tapped, with its like state at tap time held in isLike;
     * onTieZiOperationSuccess flips both.
     */
    private TieZiResult tieZiResult;
    private int isLike;
    private TieZiResult currentClickTiezi;
    private int currentClickTieziPosi=-1;
    /**
     * Author id the follow state applies to; set by the follow button and by the follow event.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_da_ka;
    }

    @Override
    protected void initDataAndView() {
        type = getIntent().getStringExtra("type");
        // The intent must carry a "type" extra, because its value is compared without a null
        // check.
        if (type.equals("daKa")){
            toolbar.setTitle(R.string.da_ka);
            typeValue =2;
        }else {
            toolbar.setTitle(R.string.lao_si_ji);
            typeValue=3;
        }
        rvDaKa.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(this,dataList,R.layout.item_tie_zi,R.layout.item_long_text);
        tieZiAdapter.setIsShowFollow(true);
        tieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                Intent intent = new Intent(DaKaLaoSiJiActivity.this, TieZiDetailActivity.class);
                intent.putExtra("id",data.getId());
                startActivity(intent);
            }
        });
        tieZiAdapter.setOnDianZanCallback(new TieZiAdapter.OnDianZanCallback() {
            @Override
            public void onDianZanSuccess(View view, TieZiResult data, int position) {
                // Login state is reread from SP on every tap rather than cached.
                isLogin = SP.getboolean("isLogin");
                if (isLogin){
                    isLike = data.getIsLike();
                    tieZiResult = data;
                    dianZan(String.valueOf(data.getId()));
                }else {
                    goLoginDialog();
                }
            }
        });

        tieZiAdapter.setOnHeadClickCallback(new TieZiAdapter.OnHeadClickCallback() {
            @Override
            public void onHeadClickSuccess(TieZiResult data, int position) {
                // A follow from the profile comes back as an event about this post's author.
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                Intent intent = new Intent(DaKaLaoSiJiActivity.this, NewPersonalActivity.class);
                intent.putExtra("id",data.getVo().getId());
                startActivity(intent);
            }
        });
        tieZiAdapter.setOnFollowOrCancelCallback(new TieZiAdapter.OnFollowOrCancelCallback() {
            @Override
            public void onFollowOrCancelSuccess(TieZiResult data, int position) {
                isLogin = SP.getboolean("isLogin");
                if (isLogin){
                    isShowLoading=true;
                    userId = data.getVo().getId();
                    // The current attention flag decides whether this tap unfollows or follows.
                    if (data.getVo().isAttention()){
                        userInfoService.cancelFollow(String.valueOf(userId));
                    }else {
                        userInfoService.followUser(String.valueOf(userId));
                    }
                }else {
                    goLoginDialog();
                }
            }
        });
        rvDaKa.setAdapter(tieZiAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Derived from the last successful page rather than incremented; see loadedPageNo.
                pageNo = loadedPageNo + 1;
                getDaKaOrLaoSiJi();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo=1;
                getDaKaOrLaoSiJi();
            }
        });
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
    }

    public void dianZan(String tieZiId){
        tieZiService.dianZan(tieZiId);
    }

    public void getDaKaOrLaoSiJi(){
        // All three arguments are sent as strings.
        tieZiService.shenDuDaKaLaoSiJi(String.valueOf(typeValue),String.valueOf(pageNo),String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        if (isShowLoading) {
            loadingDialog.show();
        }
    }

    @Override
    public void complete() {
        // Both finish calls run for either request kind, and the dialog is dismissed only if it is
        // showing.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        isShowLoading = false;
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        if (data != null) {
            if (data.getDataList() != null) {
                // Recorded before the rows are added, so a page counts as loaded once a non-null
                // list arrives.
                loadedPageNo = pageNo;
                if (data.getDataList().size() == 0) {
                    // Runs for any page that comes back empty, including a later one.
                    showEmpty();
                }
                int count = data.getCount();
                dataList = (ArrayList<TieZiResult>) data.getDataList();
                // Page 1 replaces the rows, so a refresh discards earlier pages; later pages are
                // appended.
                if (pageNo == 1) {
                    tieZiAdapter.setDatas(dataList);
                } else {
                    tieZiAdapter.addDatas(dataList);
                }

                // Stops load-more once the pages requested cover the server count. With a count of
                // 45 and a page size of 20, page 2 gives 40, below 45, so paging continues; page 3
                // gives 60 and paging ends.
                if (pageNo * pageSize >= count) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Only stops the refresh and load-more animations; no message is shown and the rows stay
        // as they were.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        // isLike 1 means the post was liked before the tap, so the like is removed: 5 likes with
        // isLike 1 become 4 likes with isLike 2.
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

    /**
     * 刷新单个点赞状态
     * @param tieZiZanEvent
     */
    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent) {
        // No post has been opened yet, so there is no row to update.
        if (currentClickTiezi == null) {
            return;
        }
        int likeNumber = currentClickTiezi.getLikeNumber();
        if (tieZiZanEvent.isZan()) {
            currentClickTiezi.setIsLike(1);
            likeNumber=likeNumber+1;
            // Both branches clamp at zero, so the stored count never goes below 0.
            if (likeNumber<0){
                likeNumber=0;
            }
        } else {
            currentClickTiezi.setIsLike(2);
            likeNumber=likeNumber-1;
            if (likeNumber<0){
                likeNumber=0;
            }
        }
        currentClickTiezi.setLikeNumber(likeNumber);
        // Writes back at the position recorded when the row was opened and redraws only that row.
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
    /**
     * Updates every loaded post whose author is userId, so several posts by the same author switch
     * together.
     */
    public void setCancelOrFollow(boolean followStatus){
        for (int i = 0; i < tieZiAdapter.getDatas().size(); i++) {
            if (tieZiAdapter.getDatas().get(i).getVo().getId()==userId){
                tieZiAdapter.getDatas().get(i).getVo().setAttention(followStatus);
            }
        }
        tieZiAdapter.notifyDataSetChanged();
    }
    @Subscribe
    public void followOrCancel(CancelOrFollowUserEvent cancelOrFollowUserEvent){
        if (currentClickTiezi == null) {
            return;
        }
        // The event carries only the new state, so the author is taken from the last opened post.
        userId = currentClickTiezi.getVo().getId();
        boolean attention = cancelOrFollowUserEvent.isAttention();
        setCancelOrFollow(attention);
    }
}
