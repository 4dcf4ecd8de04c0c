/*
 * Lists long-text posts in a paged, pull-to-refresh RecyclerView and lets the user like posts and
 * follow or unfollow their authors. The refresh and load-more listeners set pageNo and call
 * TieZiService.shenDuDaKaLaoSiJi. onTieZiSuccess replaces or appends the adapter data and stops
 * paging once the pages requested cover the server's count. Likes and follows go through
 * TieZiService and UserInfoService, and their success callbacks change the adapter's items in
 * place. The post last opened from the list is remembered, so EventBus events from the detail or
 * profile screen can update that row when the user comes back.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.LongTextAdapter;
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

/**
 * Acts as the listener for list, like, follow and unfollow results from the two services created
 * in initDataAndView.
 */
public class ShenDuActivity extends BaseUiActivity implements TieZiService.OnTieZiCallback, TieZiService.OnTieZiOperationCallback, UserInfoService.OnFollowUserCallback, UserInfoService.OnCancelFollowCallback {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvLongText)
    RecyclerView rvLongText;
    private LongTextAdapter longTextAdapter;
    private TieZiService tieZiService;
    /**
     * The post and the isLike value captured when its like button is tapped;
     * onTieZiOperationSuccess flips them, so only the most recent like tap is tracked.
     */
    private TieZiResult tieZiResult;
    private int isLike;
    /**
     * Holds the last page the service returned, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    /**
     * Row opened by a tap on an item or a head; it stays -1 and null until the first tap, and
     * TieZiZanEvent and CancelOrFollowUserEvent apply their changes to it.
     */
    private int currentClickTieziPosi = -1;
    private TieZiResult currentClickTiezi;
    /**
     * Author id of the pending follow change; setCancelOrFollow updates every loaded row by that
     * author.
     */
    private int userId;
    private UserInfoService userInfoService;
    /**
     * pageNo is the page requested and loadedPageNo the last page that actually arrived, so a
     * failed load-more retries the same page: with page 2 loaded and page 3 failing, the next
     * load-more asks for 3 again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * Set only by follow and unfollow taps, so the loading dialog appears for those requests but
     * not for list or like requests; complete() resets it.
     */
    private boolean isShowLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shen_du;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.depth_long_text);
        rvLongText.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        longTextAdapter = new LongTextAdapter(ShenDuActivity.this, dataList, R.layout.item_long_text);
        longTextAdapter.setIsShowFollow(true);
        longTextAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                Intent intent = new Intent(ShenDuActivity.this, TieZiDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        longTextAdapter.setOnDianZanCallback(new LongTextAdapter.OnDianZanCallback() {
            @Override
            public void onDianZanSuccess(TieZiResult data, int position) {
                // A like needs a login; without one the login dialog is shown and no request is
                // sent.
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    isLike = data.getIsLike();
                    tieZiResult = data;
                    dianZan(String.valueOf(data.getId()));
                } else {
                    goLoginDialog();
                }
            }
        });

        longTextAdapter.setOnHeadClickCallback(new TieZiAdapter.OnHeadClickCallback() {
            @Override
            public void onHeadClickSuccess(TieZiResult data, int position) {
                // A follow from the profile comes back as an event about this post's author.
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                Intent intent = new Intent(ShenDuActivity.this, NewPersonalActivity.class);
                // Opens the profile of the post's author, taken from the post's vo.
                intent.putExtra("id", data.getVo().getId());
                startActivity(intent);
            }
        });

        longTextAdapter.setOnFollowOrCancelCallback(new TieZiAdapter.OnFollowOrCancelCallback() {
            @Override
            public void onFollowOrCancelSuccess(TieZiResult data, int position) {
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    isShowLoading = true;
                    userId = data.getVo().getId();
                    // The direction comes from the author's current attention flag: authors
                    // already followed are unfollowed, all others are followed.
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
        rvLongText.setAdapter(longTextAdapter);
        smartRefresh.autoRefresh();

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                getLongText();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, which makes onTieZiSuccess replace the
                // adapter data instead of appending.
                pageNo = 1;
                getLongText();
            }
        });

        tieZiService = new TieZiService();
        tieZiService.setOnTieZiCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
    }

    public void dianZan(String id) {
        tieZiService.dianZan(id);
    }

    public void getLongText() {
        // The first argument is always "1"; page number and size are sent as strings.
        tieZiService.shenDuDaKaLaoSiJi("1", String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        if (isShowLoading) {
            loadingDialog.show();
        }
    }

    @Override
    public void complete() {
        // Runs after requests from either service and ends both the refresh and the load-more
        // animation, whichever was running.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isShowLoading = false;
    }

    @Override
    public void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data) {
        // A null result or list leaves loadedPageNo unchanged, so the next load-more asks for the
        // same page again.
        if (data != null && data.getDataList() != null) {
            loadedPageNo = pageNo;
            int count = data.getCount();
            dataList = (ArrayList<TieZiResult>) data.getDataList();
            if (pageNo == 1) {
                longTextAdapter.setDatas(dataList);
            } else {
                longTextAdapter.addDatas(dataList);
            }
            // Paging stops once the pages requested cover the total; for example page 3 × 20 = 60
            // ≥ count 55 shows no more data.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Only the spinners stop here; loadedPageNo keeps its value, so no page is skipped.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }


    @Override
    public void onTieZiOperationSuccess(String msg) {
        // isLike: 1 = liked, 2 = not liked; the request toggles the state
        if (isLike == 1) {
            tieZiResult.setIsLike(2);
            tieZiResult.setLikeNumber(tieZiResult.getLikeNumber() - 1);
        } else {
            tieZiResult.setIsLike(1);
            tieZiResult.setLikeNumber(tieZiResult.getLikeNumber() + 1);
        }
        // Counts are changed locally instead of reloaded, and the whole list is redrawn because no
        // position is kept for like taps.
        longTextAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void refreshZan(TieZiZanEvent event) {
        // Does nothing until a row has been opened from this list.
        if (currentClickTiezi == null) {
            return;
        }
        // Applies a like change made on the detail screen to the opened row, keeping the count at
        // zero or above; for example a count of 0 with an unlike stays 0.
        int likeNumber = currentClickTiezi.getLikeNumber();
        if (event.isZan()) {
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
        // Writes back at the stored position, so the row must still be at the index it had when
        // tapped.
        longTextAdapter.getDatas().set(currentClickTieziPosi, currentClickTiezi);
        longTextAdapter.notifyItemChanged(currentClickTieziPosi);
    }

    @Override
    public void onFollowUserSuccess(String msg) {
        T.show(R.string.follow_success);
        // After the result is shown, every loaded post by userId is marked as followed.
        setCancelOrFollow(true);
    }

    @Override
    public void onCancelFollowSuccess(String msg) {
        T.show(R.string.cancel_follow);
        setCancelOrFollow(false);
    }

    public void setCancelOrFollow(boolean isFollow) {
        // Matches on author id across all loaded rows, since one author can appear on several
        // posts, then redraws the list.
        for (int i = 0; i < longTextAdapter.getDatas().size(); i++) {
            if (longTextAdapter.getDatas().get(i).getVo().getId() == userId) {
                longTextAdapter.getDatas().get(i).getVo().setAttention(isFollow);
            }
        }
        longTextAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void followOrCancel(CancelOrFollowUserEvent event) {
        if (currentClickTiezi == null) {
            return;
        }
        // The author is taken from the opened post, not from the event, and only the event's
        // attention flag is used.
        userId = currentClickTiezi.getVo().getId();
        boolean attention = event.isAttention();
        setCancelOrFollow(attention);
    }
}
