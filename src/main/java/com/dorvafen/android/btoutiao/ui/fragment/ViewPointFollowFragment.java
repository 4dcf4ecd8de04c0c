/*
 * Shows a feed of posts by followed users with pull-to-refresh and paging, or a grid of
 * recommended users to follow when the user is logged out or the feed request fails with code
 * 5015. initDataAndView creates the services and registers this fragment as their callback.
 * onLoadData then picks which panel is visible and builds both adapters. Requests go out through
 * ViewPointService, UserInfoService and TieZiService, and results come back to the callback
 * methods here, which update the adapters in place. Taps store the post, position or user in
 * fields because the service callbacks carry only a message, and event bus subscriptions keep
 * like, share and follow state in step with other screens.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.RecommendAdapter;
import com.dorvafen.android.btoutiao.adapter.SpecialAttentionAdapter;
import com.dorvafen.android.btoutiao.adapter.TieZiAdapter;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.CancelOrFollowUserEvent;
import com.dorvafen.android.btoutiao.event.LoginOutEvent;
import com.dorvafen.android.btoutiao.event.ShareTieZiCountEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.service.ViewPointService;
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

public class ViewPointFollowFragment extends BaseFragment implements ViewPointService.OnViewPointListCallback, UserInfoService.OnRecommendUserCallback, UserInfoService.OnFollowUserCallback, TieZiService.OnTieZiOperationCallback, UserInfoService.OnCancelFollowCallback{
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.viewPointFollow)
    ConstraintLayout viewPointFollow;
    @BindView(R.id.rvReCommendFollow)
    RecyclerView rvReCommendFollow;
    @BindView(R.id.rvTieZi)
    RecyclerView rvTieZi;
    @BindView(R.id.tvChangeAnother)
    TextView tvChangeAnother;
    @BindView(R.id.tvSure)
    TextView tvSure;
    private RecommendAdapter recommendAdapter;
    private ViewPointService viewPointService;
    /**
     * Reassigned to each page of posts that arrives; the adapter receives it through setDatas or
     * addDatas.
     */
    private ArrayList<TieZiResult> tiZiList = new ArrayList<>();
    private ArrayList<UserInfo> userList = new ArrayList<>();
    private UserInfoService userInfoService;
    private SpecialAttentionAdapter specialAttentionAdapter;
    private TieZiService tieZiService;
    private FrameLayout viewLike;
    private TieZiResult tieZiResult;
    /**
     * followIndex and type record which recommended user was tapped. type 1 tells
     * onFollowUserSuccess and onCancelFollowSuccess to update the recommendation grid rather than
     * the post list.
     */
    private int followIndex;
    private int type;
    /**
     * Like state of the tapped post at the moment of the tap, so onTieZiOperationSuccess can flip
     * it: 1 counts as liked, any other value as not liked.
     */
    private int isLike;
    /**
     * Set once a recommendation page starts at or beyond the reported total; from then on the
     * change-another button only shows a message.
     */
    private boolean noMore;
    /**
     * Turns true after a follow from the grid and gates the confirm button that loads the feed.
     */
    private boolean isHaveAttention;
    private TieZiResult shareTiezi;
    /**
     * The post last opened from the list; like and share events from the bus are applied to this
     * object.
     */
    private TieZiResult currentClickTiezi;
    /**
     * Stays -1 until a post is opened or its reward button is tapped. updateRewards indexes the
     * adapter list with it.
     */
    private int currentClickTieziPosi = -1;
    private int userId;
    /**
     * Created once in initView and reused for every reward tap, so its reward callback is replaced
     * on each tap.
     */
    private RewardCoinListDialog rewardCoinListDialog;
    /**
     * Recommended users are paged four at a time, starting at page 1.
     */
    private int rcPageNo = 1;
    private int rcPageSize = 4;
    /**
     * pageNo is the page being requested and loadedPageNo the last one that arrived. Load-more
     * asks for loadedPageNo + 1, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    /**
     * pageSize also decides the end of the feed in onViewPointListSuccess.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpoint_follow;
    }

    /**
     * The given type goes into the arguments under "type"; the int field type is set separately,
     * by follow taps in the grid.
     */
    public static ViewPointFollowFragment newInstance(int type) {
        ViewPointFollowFragment fragment = new ViewPointFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initDataAndView() {
        initView();
        onLoadData();
    }

    /**
     * Each service gets this fragment as its callback before any request is made, because results
     * arrive only through those callbacks. isLogin is read from SP here.
     */
    protected void initView() {
        isLogin = SP.getboolean("isLogin");
        viewPointService = new ViewPointService();
        viewPointService.setOnViewPointListCallback(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnRecommendUserCallback(this);
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiOperationCallback(this);
        rewardCoinListDialog = new RewardCoinListDialog();
        getUserInfo();
    }

    /**
     * Logged-in users see the feed and a refresh starts; others see the recommendation grid and
     * its current page is fetched. Both adapters are built in either case, so a later login or
     * logout only has to switch visibility and load data.
     */
    public void onLoadData(){
        if(isLogin){
            containerLayout.setVisibility(View.VISIBLE);
            viewPointFollow.setVisibility(View.GONE);
            smartRefresh.autoRefresh();
        }else{
            containerLayout.setVisibility(View.GONE);
            viewPointFollow.setVisibility(View.VISIBLE);
            getRecommendUser();
        }
        // Pull-to-refresh restarts at page 1, while load-more asks for the page after the last one
        // that loaded.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                getTieZi();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getTieZi();
            }
        });
        initRecommend();
        initFollowPeopleTieZi();
    }

    /**
     * Builds a two-column grid of recommended users with nested scrolling turned off.
     */
    public void initRecommend(){
        rvReCommendFollow.setNestedScrollingEnabled(false);
        rvReCommendFollow.setLayoutManager(new GridLayoutManager(getContext(),2));
        recommendAdapter = new RecommendAdapter(getContext(),userList,R.layout.item_viewpoint_follow);
        recommendAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserInfo>() {
            @Override
            public void onItemClick(UserInfo data, int position) {
                Intent intent = new Intent(getContext(), NewPersonalActivity.class);
                intent.putExtra("id",data.getId());
                startActivity(intent);
            }
        });
        // Fires on each follow-button tap. The user's current attention flag chooses between
        // following and unfollowing, and followIndex with type 1 are stored first so the reply can
        // find the grid item.
        recommendAdapter.setOnFollowUserCallback(new RecommendAdapter.OnFollowUserCallback() {
            @Override
            public void onFollowUserSuccess(UserInfo data, int position) {
                // Login state is re-read on every tap because it may have changed since initView.
                isLogin = SP.getboolean("isLogin");
                followIndex = position;
                type = 1;
                if(isLogin){
                    if(!data.isAttention()){
                        userInfoService.followUser(String.valueOf(data.getId()));
                    }else{
                        userInfoService.cancelFollow(String.valueOf(data.getId()));
                    }
                }else{
                    goLoginDialog();
                }
            }
        });
        rvReCommendFollow.setAdapter(recommendAdapter);
    }

    public void getRecommendUser(){
        userInfoService.recommendUser(String.valueOf(rcPageNo),String.valueOf(rcPageSize));
    }

    /**
     * The feed adapter is given two item layouts, a short one and a long one.
     */
    public void initFollowPeopleTieZi(){
        rvTieZi.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        specialAttentionAdapter = new SpecialAttentionAdapter(getContext(),tiZiList,R.layout.item_special_attention_short,R.layout.item_special_attention_long);
        specialAttentionAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                currentClickTiezi = data;
                currentClickTieziPosi = position;
                Intent intent = new Intent(getContext(), TieZiDetailActivity.class);
                intent.putExtra("id",data.getId());
                startActivity(intent);
            }
        });
        // The like view is made unclickable while the request runs and is re-enabled in
        // complete(), so a second tap before the reply is ignored. The post and its like state are
        // kept for onTieZiOperationSuccess.
        specialAttentionAdapter.setOnDianZanCallback(new SpecialAttentionAdapter.OnDianZanCallback() {
            @Override
            public void onDianZanSuccess(View v, TieZiResult data, int position) {
                viewLike = (FrameLayout) v;
                if(viewLike.isClickable()){
                    isLogin = SP.getboolean("isLogin");
                    if(isLogin){
                        isLike = data.getIsLike();
                        tieZiResult = data;
                        dianZan(String.valueOf(data.getId()));
                        viewLike.setClickable(false);
                    }else{
                        goLoginDialog();
                    }
                }
            }
        });
        // getUserInfo and getAccount run before userInfo and userAccount are read. Rewarding one's
        // own post is refused, and an account without a payment password is sent to set one first.
        // Request code 39 is passed to the dialog and matched again in onActivityResult.
        specialAttentionAdapter.setOnRewardCallback(new SpecialAttentionAdapter.OnRewardCallback() {
            @Override
            public void onRewardSuccess(TieZiResult tieZiResult, int position) {
                currentClickTieziPosi = position;
                getUserInfo();
                if(isLogin){
                    if(userInfo.getId() == tieZiResult.getVo().getId()){
                        T.show(R.string.not_reward_yourself);
                    }else{
                        getAccount();
                        if(userAccount.isSetPayPass()){
                            rewardCoinListDialog.showRewardCoinList(getContext(),tieZiResult.getId(),tieZiResult.getVo().getId(),39);
                            rewardCoinListDialog.setOnRewardCallback(new RewardCoinListDialog.OnRewardCallback() {
                                @Override
                                public void onRewardSuccess(String msg) {
                                    updateRewards();
                                }
                            });
                        }else{
                            goSetPayPass();
                        }
                    }
                }else{
                    goLoginDialog();
                }
            }
        });
        // Only the share-count view opens the more-operations dialog; other view ids fall through.
        // If the dialog comes back null, nothing is shown.
        specialAttentionAdapter.setOnMenuCallback(new TieZiAdapter.OnMenuCallback() {
            @Override
            public void onMenuSuccess(View v, TieZiResult data, int position) {
                switch (v.getId()){
                    case R.id.viewShareNumber:
                        shareTiezi = data;
                        MoreOperationDialog dialog = initMoreOperationDialog(specialAttentionAdapter.getDatas(),shareTiezi,null,null);
                        if(null != dialog){
                            dialog.showMoreOperationDialog();
                        }
                        break;
                }
            }
        });
        specialAttentionAdapter.setOnHeadClickCallback(new SpecialAttentionAdapter.OnHeadClickCallback() {
            @Override
            public void onHeadClickSuccess(TieZiResult data, int position) {
                Intent intent = new Intent(getContext(),NewPersonalActivity.class);
                intent.putExtra("id",data.getVo().getId());
                startActivity(intent);
            }
        });
        rvTieZi.setAdapter(specialAttentionAdapter);
    }

    /**
     * Sends the FOLLOW ordinal plus one as the list type, together with the current page and page
     * size.
     */
    public void getTieZi(){
        viewPointService.getViewPointList(String.valueOf(MyType.VIEWPOINT_TYPE.FOLLOW.ordinal()+1),String.valueOf(pageNo),String.valueOf(pageSize));
    }

    public void dianZan(String tiezi){
        tieZiService.dianZan(tiezi);
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * After a login the feed reloads from page 1.
     */
    @Subscribe
    public void loginSuccess(UserInfoEvent userInfoEvent){
        pageNo = 1;
        getTieZi();
    }

    /**
     * On logout the recommendation grid replaces the feed, and its current page is fetched again.
     */
    @Subscribe
    public void loginOut(LoginOutEvent loginOutEvent){
        containerLayout.setVisibility(View.GONE);
        viewPointFollow.setVisibility(View.VISIBLE);
        getRecommendUser();
    }

    /**
     * Any follow or unfollow posted elsewhere triggers a full refresh of the feed.
     */
    @Subscribe
    public void cancelFollow(CancelOrFollowUserEvent cancelFollowUserEvent){
        smartRefresh.autoRefresh();
    }

    /**
     * Change-another moves forward one recommendation page until noMore is set. Confirm loads the
     * feed only once isHaveAttention is true.
     */
    @OnClick({R.id.tvChangeAnother, R.id.tvSure})
    public void click(View view){
        switch (view.getId()){
            case R.id.tvChangeAnother:    //换一换
                if(noMore){
                    T.show(R.string.no_more_recommend);
                }else{
                    rcPageNo++;
                    getRecommendUser();
                }
                break;
            case R.id.tvSure:     //确定
                if(isHaveAttention){
                    getTieZi();
                }else{
                    T.show(R.string.no_follow);
                }
                break;
        }
    }

    /**
     * Handles the result of request 39. A "SUCCESS" state closes the confirm dialog and adds one
     * reward to the tapped post; any other state closes the dialog and shows the returned message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 39 && resultCode == Activity.RESULT_OK){
            String operationState = data.getStringExtra("state");
            String operationMsg = data.getStringExtra("message");
            switch (operationState){
                case "SUCCESS":
                    if(rewardCoinListDialog != null){
                        T.show(R.string.reward_success);
                        rewardCoinListDialog.dismissSureRewardDialog();
                        updateRewards();
                    }
                    break;
                default:
                    if(null != rewardCoinListDialog){
                        rewardCoinListDialog.dismissSureRewardDialog();
                    }
                    T.show(operationMsg);
                    break;
            }
        }
    }

    /**
     * Adds one to the reward count of the post at currentClickTieziPosi and redraws the list; for
     * example, 7 rewards become 8.
     */
    public void updateRewards(){
        int rewards = specialAttentionAdapter.getDatas().get(currentClickTieziPosi).getRewards();
        specialAttentionAdapter.getDatas().get(currentClickTieziPosi).setRewards(rewards+1);
        specialAttentionAdapter.notifyDataSetChanged();
    }

    /**
     * show(0) is the container state used while a request runs.
     */
    @Override
    public void loading() {
        containerLayout.show(0);
    }

    /**
     * Ends both the refresh and load-more animations and re-enables the like view tapped last.
     */
    @Override
    public void complete() {
        if(null != viewLike){
            viewLike.setClickable(true);
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onViewPointListSuccess(String msg, HttpResultList<TieZiResult> result) {
        if(result != null && result.getDataList() != null){
            containerLayout.setVisibility(View.VISIBLE);
            viewPointFollow.setVisibility(View.GONE);
            // loadedPageNo moves forward only here, after a page has arrived.
            loadedPageNo = pageNo;
            int total = result.getCount();
            tiZiList = (ArrayList<TieZiResult>) result.getDataList();
            // Page 1 replaces the adapter data; later pages are appended to it.
            if (pageNo == 1) {
                specialAttentionAdapter.setDatas(tiZiList);
            } else {
                specialAttentionAdapter.addDatas(tiZiList);
            }
            // For example, with a total of 45, page 3 gives 3 × 20 = 60 ≥ 45, so load-more is
            // closed with no more data.
            if (pageNo * pageSize >= total) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // An empty first page switches the container to show(1,0).
            if(result.getDataList().size() == 0 && pageNo == 1){
                containerLayout.show(1,0);
            }
        }
    }

    /**
     * Only code 5015 is handled: the refresh animations stop, the confirm button is greyed and
     * marked as having no follows, and the recommendation grid is shown and reloaded. Other codes
     * change nothing here.
     */
    @Override
    public void onError(String msg, int code) {
        if(code == 5015){
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            isHaveAttention = false;
            containerLayout.setVisibility(View.GONE);
            viewPointFollow.setVisibility(View.VISIBLE);
            tvSure.setTextColor(context.getResources().getColor(R.color.colorDisableTextBlack));
            getRecommendUser();
        }
    }

    /**
     * Each accepted page replaces the grid contents rather than extending them.
     */
    @Override
    public void onRecommendUserSuccess(String msg, HttpResultList<UserInfo> result) {
        if(result != null && result.getDataList() != null){
            int total = result.getCount();
            userList = (ArrayList<UserInfo>) result.getDataList();
            // A page that starts beyond the total, for example page 4 after 3 × 4 = 12 ≥ 10, is not
            // passed to the adapter, so the grid keeps the previous page.
            if((rcPageNo - 1) * rcPageSize >= total){
                T.show(R.string.no_more_recommend);
                noMore = true;
            }else{
                recommendAdapter.setDatas(userList);
            }
        }
    }

    /**
     * With type 1, the tapped grid user is marked followed, the confirm button gets the active
     * colour and isHaveAttention turns true. Otherwise every post whose author id equals userId is
     * marked followed.
     */
    @Override
    public void onFollowUserSuccess(String msg) {
        T.show(R.string.follow_success);
        if(type == 1){
            recommendAdapter.getDatas().get(followIndex).setAttention(true);
            recommendAdapter.notifyDataSetChanged();
            tvSure.setTextColor(context.getResources().getColor(R.color.colorSecondTextBlack));
            isHaveAttention = true;
        }else{
            for(int i = 0; i<specialAttentionAdapter.getDatas().size(); i++){
                if(specialAttentionAdapter.getDatas().get(i).getVo().getId() == userId){
                    specialAttentionAdapter.getDatas().get(i).getVo().setAttention(true);
                }
            }
            specialAttentionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In the grid case, the loop sets isHaveAttention from each user in turn and returns at the
     * first one still followed, leaving the button colour as it was. Only when the loop finishes
     * does the colour line run, which then picks the disabled colour. Example: flags false, true
     * returns at the second user with isHaveAttention true. The other branch mirrors
     * onFollowUserSuccess with false.
     */
    @Override
    public void onCancelFollowSuccess(String msg) {
        T.show(R.string.cancel_follow);
        if(type == 1){
            recommendAdapter.getDatas().get(followIndex).setAttention(false);
            recommendAdapter.notifyDataSetChanged();
            List<UserInfo> list = recommendAdapter.getDatas();
            for (UserInfo msgResult:list) {
                isHaveAttention = msgResult.isAttention();
                if (isHaveAttention) {
                    return;
                }
            }
            tvSure.setTextColor(isHaveAttention?context.getResources().getColor(R.color.colorSecondTextBlack):context.getResources().getColor(R.color.colorDisableTextBlack));

        }else{
            for(int i = 0; i<specialAttentionAdapter.getDatas().size(); i++){
                if(specialAttentionAdapter.getDatas().get(i).getVo().getId() == userId){
                    specialAttentionAdapter.getDatas().get(i).getVo().setAttention(false);
                }
            }
            specialAttentionAdapter.notifyDataSetChanged();

        }

    }

    /**
     * A stored isLike of 1 becomes 2 with one like fewer; any other value becomes 1 with one more.
     * Example: a liked post with 5 likes ends in state 2 with 4.
     */
    @Override
    public void onTieZiOperationSuccess(String msg) {
        if(isLike == 1){
            tieZiResult.setIsLike(2);
            tieZiResult.setLikeNumber(tieZiResult.getLikeNumber()-1);
        }else{
            tieZiResult.setIsLike(1);
            tieZiResult.setLikeNumber(tieZiResult.getLikeNumber()+1);
        }
        specialAttentionAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a like or unlike from the bus to the last opened post, clamping the count at zero.
     * The post is then written back at its stored position and only that row is redrawn. Example:
     * 0 likes and an unlike stay at 0.
     */
    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent){
        if(currentClickTiezi == null){
            return;
        }
        int likeNumber = currentClickTiezi.getLikeNumber();
        if(tieZiZanEvent.isZan()){
            currentClickTiezi.setIsLike(1);
            likeNumber++;
            if(likeNumber<0){
                likeNumber = 0;
            }
        }else{
            currentClickTiezi.setIsLike(2);
            likeNumber--;
            if(likeNumber<0){
                likeNumber = 0;
            }
        }
        currentClickTiezi.setLikeNumber(likeNumber);
        specialAttentionAdapter.getDatas().set(currentClickTieziPosi,currentClickTiezi);
        specialAttentionAdapter.notifyItemChanged(currentClickTieziPosi);
    }

    @Subscribe
    public void shareTieZiCount(ShareTieZiCountEvent shareTieZiCountEvent){
        // A share made elsewhere is added to the last post opened from this list.
        if(currentClickTiezi == null){
            return;
        }
        currentClickTiezi.setShareNum(currentClickTiezi.getShareNum() + 1);
        specialAttentionAdapter.notifyDataSetChanged();
    }

}
