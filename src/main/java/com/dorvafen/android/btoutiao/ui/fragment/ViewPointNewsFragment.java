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
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.CancelOrFollowUserEvent;
import com.dorvafen.android.btoutiao.event.SendShortTextEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.service.ViewPointService;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * News feed of posts with refresh, paging, like and follow/unfollow. Each implemented callback
 * receives results from one of the three services.
 */
public class ViewPointNewsFragment extends BaseFragment implements ViewPointService.OnViewPointListCallback,
        TieZiService.OnTieZiOperationCallback, UserInfoService.OnFollowUserCallback, UserInfoService.OnCancelFollowCallback {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.rvNews)
    RecyclerView rvNews;
    private TieZiAdapter tieZiAdapter;
    private ViewPointService viewPointService;
    private TieZiService tieZiService;
    /**
     * pageNo is 1-based. Refresh resets it to 1 and load-more sets it to loadedPageNo + 1. The
     * success callback uses it to choose between replacing and appending.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    private ArrayList<TieZiResult> tiZiList = new ArrayList<>();
    private TieZiResult tieZiResult;
    private FrameLayout viewLike;
    private int isLike;
    private TieZiResult currentClickTiezi;
    /**
     * Stays -1 until an item is tapped. refreshZan and followOrCancel ignore their events until a
     * post was tapped.
     */
    private int currentClickTieziPosi = -1;
    private UserInfoService userInfoService;
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpoint_news;
    }

    public static Fragment newInstance(int position) {
        ViewPointNewsFragment viewPointNewsFragment = new ViewPointNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        viewPointNewsFragment.setArguments(bundle);
        return viewPointNewsFragment;
    }

    @Override
    protected void initDataAndView() {
        viewPointService = new ViewPointService();
        viewPointService.setOnViewPointListCallback(this);
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiOperationCallback(this);

        initNewsTieZi();

        // 刷新观点列表 并设置刷新
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page; onViewPointListSuccess appends it because pageNo is now
                // above 1.
                pageNo = loadedPageNo + 1;
                newTieZiList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                newTieZiList();
            }
        });
        userInfoService = new UserInfoService();
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
    }

    public void initNewsTieZi() {
        rvNews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tieZiAdapter = new TieZiAdapter(getContext(), tiZiList, R.layout.item_tie_zi, R.layout.item_long_text);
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

        //点赞
        tieZiAdapter.setOnDianZanCallback(new TieZiAdapter.OnDianZanCallback() {
            @Override
            public void onDianZanSuccess(View v, TieZiResult data, int position) {
                viewLike = (FrameLayout) v;
                // The like view is disabled while a request is pending and re-enabled in
                // complete(), so further taps are ignored until a response arrives.
                if (viewLike.isClickable()) {
                    isLogin = SP.getboolean("isLogin");
                    if (isLogin) {
                        // The prior like state and the post are stored so onTieZiOperationSuccess
                        // can flip the right item.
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

        //点击头像进入个人主页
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
                    // userId is kept so setCancelOrFollow can update every loaded post by this
                    // author once the call succeeds.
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

        rvNews.setAdapter(tieZiAdapter);
    }

    public void dianZan(String postId) {
        tieZiService.dianZan(postId);
    }

    public void newTieZiList() {
        // The server type is the enum ordinal plus one; for example, ordinal 0 is sent as "1".
        viewPointService.getViewPointList(String.valueOf(MyType.VIEWPOINT_TYPE.NEWS.ordinal() + 1), pageNo + "", pageSize + "");
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {
        // Re-enables the like view disabled on tap. Both refresh and load-more are finished,
        // whichever one was running.
        if (viewLike != null) {
            viewLike.setClickable(true);
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onViewPointListSuccess(String msg, HttpResultList<TieZiResult> data) {
        if (data != null && data.getDataList() != null) {
            loadedPageNo = pageNo;
            int count = data.getCount();
            tiZiList = (ArrayList<TieZiResult>) data.getDataList();
            // 如果是下拉刷新 加载成功后设置adapter,如果是上啦刷新 设置在adapter中。
            if (pageNo == 1) {
                tieZiAdapter.setDatas(tiZiList);
            } else {
                tieZiAdapter.addDatas(tiZiList);
            }
            // 已加载全部数据时不再加载更多
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onError(String msg, int code) {
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        // Like state 1 means liked and 2 means not liked. A successful operation flips the state
        // and moves the count by one.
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
        // Applies a like change made on the detail screen to the tapped post. The count is clamped
        // so it never goes below 0.
        if (currentClickTiezi == null || currentClickTieziPosi < 0) {
            return;
        }
        int likeNumber = currentClickTiezi.getLikeNumber();
        if (tieZiZanEvent.isZan()) {
            currentClickTiezi.setIsLike(1);
            likeNumber += 1;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        } else {
            currentClickTiezi.setIsLike(2);
            likeNumber -= 1;
            if (likeNumber < 0) {
                likeNumber = 0;
            }
        }
        currentClickTiezi.setLikeNumber(likeNumber);
        tieZiAdapter.getDatas().set(currentClickTieziPosi, currentClickTiezi);
        tieZiAdapter.notifyItemChanged(currentClickTieziPosi);
    }

    @Subscribe
    public void sendSuccess(SendShortTextEvent sendShortTextEvent) {
        // A newly sent post triggers a full refresh from page 1.
        smartRefresh.autoRefresh();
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
        // Every loaded post by the same author is updated, not only the tapped one.
        for (int i = 0; i < tieZiAdapter.getDatas().size(); i++) {
            if (tieZiAdapter.getDatas().get(i).getVo().getId() == userId) {
                tieZiAdapter.getDatas().get(i).getVo().setAttention(isFollow);
            }
        }
        tieZiAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void followOrCancel(CancelOrFollowUserEvent cancelOrFollowUserEvent) {
        // The event carries no user, so it is applied to the author of the last tapped post.
        if (currentClickTiezi == null) {
            return;
        }
        userId = currentClickTiezi.getVo().getId();
        boolean attention = cancelOrFollowUserEvent.isAttention();
        setCancelOrFollow(attention);
    }
}
