/*
 * Shows a feed of posts under a header that holds a banner carousel, a short list of highlighted
 * posts and a switch between two list modes, with pull-to-refresh and paged loading. The fragment
 * hands itself as the callback to each service it creates. Requests start in initDataAndView and
 * in the refresh listener, and the onXxxSuccess methods write the results into the adapters.
 * Likes, follows, rewards and shares change rows in place. A click handler stores the target post,
 * position or author in fields before the request, and the matching callback reads those fields
 * when the result arrives. Subscribed events from other screens update the last clicked post in
 * the same way.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.ImportantNewsAdapter;
import com.dorvafen.android.btoutiao.adapter.TieZiAdapter;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.CancelOrFollowUserEvent;
import com.dorvafen.android.btoutiao.event.ShareTieZiCountEvent;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.service.BannerService;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.service.ViewPointService;
import com.dorvafen.android.btoutiao.ui.activity.DayTaskActivity;
import com.dorvafen.android.btoutiao.ui.activity.InviteFriendsActivity;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.activity.OkamiHotListActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.HeaderRecyclerView;
import com.dorvafen.android.btoutiao.ui.widget.LocalImageHolderView;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.RecommendCmyDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.RewardCoinListDialog;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * One instance serves as the listener for banner, list, highlight, like, share, follow and
 * unfollow results and for header clicks, so every callback below shares the fields of this
 * object.
 */
public class ViewPointRecommendFragment extends BaseFragment implements BannerService.OnBannerCallback, ViewPointService.OnViewPointListCallback, ViewPointService.OnHotCallback, TieZiService.OnTieZiOperationCallback, UserInfoService.OnFollowUserCallback, UserInfoService.OnCancelFollowCallback, View.OnClickListener, BaseFragment.OnShareSuccessCallBack, TieZiService.OnShareTieZiCountCallBack {


    @BindView(R.id.rvTieZi)
    HeaderRecyclerView rvTieZi;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Inflated in initHead and added to rvTieZi as its header. It holds banner, rvImportantNews
     * and tvHotOrNew.
     */
    private View                             headView;
    private ConvenientBanner                 banner;
    private RewardCoinListDialog             rewardCoinListDialog;
    /**
     * Display strings for the header list. Each entry is at the same index as its post in
     * importantList, and onHotSuccess rebuilds both together.
     */
    private ArrayList<String>                importantNewsList        = new ArrayList<>();
    private RecyclerView                     rvImportantNews;
    private BannerService                    bannerService;
    private TieZiAdapter                     tieZiAdapter;
    private ViewPointService                 viewPointService;
    private ImportantNewsAdapter             importantNewsAdapter;
    /**
     * List mode: 1 requests the recommended list and 2 the newest list. onClick flips it, and both
     * refresh and load-more read it to choose the request.
     */
    private int                              hotOrNew                 = 1;
    private TextView                         tvHotOrNew;
    private PopupWindow                      popupWindow;
    private TextView                         tvChoose;
    private TieZiService                     tieZiService;
    /**
     * Passed to the adapter at construction. onViewPointListSuccess later points it at each page's
     * response list.
     */
    private ArrayList<TieZiResult>           tiZiList                 = new ArrayList<>();
    /**
     * Posts behind the header list. The header click handler looks up the clicked post here by its
     * position in importantNewsList.
     */
    private ArrayList<TieZiResult>           importantList            = new ArrayList<>();
    /**
     * The post whose like request is in flight. Together with isLike, which holds its state before
     * the request, it tells onTieZiOperationSuccess whether to add or remove a like.
     */
    private TieZiResult                      tieZiResult;
    private FrameLayout                      viewLike;
    private int                              isLike;
    private UserInfoService                  userInfoService;
    /**
     * Author id of the last follow or unfollow. setCancelOrFollow updates every row whose author
     * has this id.
     */
    private int                              userId;
    private boolean                          isRecommend;
    private RecommendCmyDialog               recommendCmyDialog;
    /**
     * Position of the last post clicked, rewarded or shared, or -1 before any. updateRewards and
     * onShareTieZiCount index the adapter data with it.
     */
    private int                              currentClickTieziPosi    = -1;
    /**
     * Set by item, avatar and important-news clicks. The like, follow and share events below are
     * applied to this post.
     */
    private TieZiResult                      currentClickTiezi;
    /**
     * Post chosen from the share menu. onShareSuccess sends its id to shareTieZiCount.
     */
    private TieZiResult                      shareTiezi;
    private MoreOperationDialog              moreOperationDialog;

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpoint_recommend;
    }

    /**
     * Page being requested. Refresh resets it to 1, and load-more sets it from loadedPageNo.
     */
    private int pageNo   = 1;
    /**
     * Last page whose response carried a list. Load-more asks for loadedPageNo + 1, so after a
     * response without a list the next load-more asks for the same page again.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;

    /**
     * Puts type in the arguments bundle under the key "type". The fragment is built through this
     * method rather than with arguments passed to a constructor.
     */
    public static ViewPointRecommendFragment newInstance(int type) {
        ViewPointRecommendFragment viewPointRecommendFragment = new ViewPointRecommendFragment();
        Bundle                     bundle                     = new Bundle();
        bundle.putInt("type", type);
        viewPointRecommendFragment.setArguments(bundle);

        return viewPointRecommendFragment;
    }

    @Override
    protected void initDataAndView() {
        // Every service gets its listener before its first request below, so no response arrives
        // without a receiver.
        bannerService = new BannerService();
        bannerService.setOnBannerCallback(this);
        viewPointService = new ViewPointService();
        viewPointService.setOnViewPointListCallback(this);
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiOperationCallback(this);
        tieZiService.setOnShareTieZiCountCallBack(this);

        // The banner type is sent as the enum ordinal plus one, so the first constant is sent as
        // "1".
        bannerService.getBanner(String.valueOf(MyType.BANNER_TYPE.VIEWPOINT.ordinal() + 1));
        viewPointService.setOnHotCallback(this);
        viewPointService.getImportantNews();
        // Builds the header, the adapter and the refresh listener. banner, rvImportantNews and
        // tieZiAdapter exist only after this call, and the banner and highlight callbacks write
        // into them.
        initRecommend();
        userInfoService = new UserInfoService();
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
        setOnShareSuccessCallBack(this);
        rewardCoinListDialog = new RewardCoinListDialog();
        getUserInfo();
    }

    public void initRecommend() {
        rvTieZi.setLayoutManager(new LinearLayoutManager(getContext()));
        initHead();
        tieZiAdapter = new TieZiAdapter(getContext(), tiZiList, R.layout.item_tie_zi, R.layout.item_long_text);
        tieZiAdapter.setIsShowFollow(true);
        // Remembers the opened post and its row so that like, follow and share events coming back
        // from the detail screen can update it.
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
        // The like view's clickability works as an in-flight guard. It is turned off once the
        // request is sent and turned back on in complete(), so repeated taps on the same view send
        // one request.
        tieZiAdapter.setOnDianZanCallback(new TieZiAdapter.OnDianZanCallback() {
            @Override
            public void onDianZanSuccess(View v, TieZiResult data, int position) {
                viewLike = (FrameLayout) v;
                if (viewLike.isClickable()) {
                    // The login state is read fresh from the "isLogin" key before each like,
                    // rather than taken from the last stored value.
                    isLogin = SP.getboolean("isLogin");
                    if (isLogin) {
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
                // The position is stored before any check, because updateRewards later uses it to
                // find the row to increment.
                currentClickTieziPosi = position;
                getUserInfo();
                // Unlike the like and follow handlers, this check uses the isLogin field as it
                // stands after getUserInfo, not a value read from the "isLogin" key.
                if (isLogin) {
                    // A post whose author id equals the logged-in user's id cannot be rewarded.
                    // Otherwise a reward needs a payment password, and without one goSetPayPass
                    // runs instead.
                    if (userInfo.getId() == tieZiResult.getVo().getId()) {
                        T.show(R.string.not_reward_yourself);
                    } else {
                        getAccount();
                        if (userAccount.isSetPayPass()) {
                            // The value 40 passed here is the same request code that
                            // onActivityResult checks, so the result of the payment step lands in
                            // that method.
                            rewardCoinListDialog.showRewardCoinList(getContext(), tieZiResult.getId(), tieZiResult.getVo().getId(), 40);
                            rewardCoinListDialog.setOnRewardCallback(new RewardCoinListDialog.OnRewardCallback() {
                                @Override
                                public void onRewardSuccess(String s) {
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
        // Only the share view is handled. The position and shareTiezi stored here are read later
        // by onShareSuccess and onShareTieZiCount. When initMoreOperationDialog returns null, no
        // dialog is shown.
        tieZiAdapter.setOnMenuCallback(new TieZiAdapter.OnMenuCallback() {
            @Override
            public void onMenuSuccess(View v, TieZiResult data, int position) {
                currentClickTieziPosi = position;
                switch (v.getId()) {
                    case R.id.viewShareNumber:
                        shareTiezi = data;
                        moreOperationDialog = initMoreOperationDialog(tieZiAdapter.getDatas(), shareTiezi, null, null);
                        if (moreOperationDialog != null) {
                            moreOperationDialog.showMoreOperationDialog();
                        }
                        break;
                }
            }
        });
        // Sets currentClickTiezi but leaves currentClickTieziPosi alone. The events handled
        // further down use the post object, not the position.
        tieZiAdapter.setOnHeadClickCallback(new TieZiAdapter.OnHeadClickCallback() {
            @Override
            public void onHeadClickSuccess(TieZiResult data, int position) {
                currentClickTiezi = data;
                Intent intent = new Intent(getContext(), NewPersonalActivity.class);
                intent.putExtra("id", data.getVo().getId());
                startActivity(intent);
            }
        });
        // The author's current isAttention value picks the request: if already followed, the
        // request unfollows, otherwise it follows. userId is stored so that the success callback
        // can update every post by that author.
        tieZiAdapter.setOnFollowOrCancelCallback(new TieZiAdapter.OnFollowOrCancelCallback() {
            @Override
            public void onFollowOrCancelSuccess(TieZiResult data, int position) {
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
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
        rvTieZi.setAdapter(tieZiAdapter);
        // The header is added after the adapter is set on rvTieZi.
        rvTieZi.addHeaderView(headView);
        //刷新加载相关操作
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Builds the next page number from the last page that arrived, not from pageNo.
                // For example, if page 2 loaded and a request for page 3 returned no list, the
                // next load-more asks for page 3 again.
                pageNo = loadedPageNo + 1;
                if (hotOrNew == 1) {
                    recommendList();
                } else {
                    newTieZiList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reloads the banner and the highlights as well as page 1 of the current
                // mode. Because pageNo is 1, the list response replaces the rows instead of
                // appending.
                bannerService.getBanner(String.valueOf(MyType.BANNER_TYPE.VIEWPOINT.ordinal() + 1));
                viewPointService.getImportantNews();
                pageNo = 1;
                if (hotOrNew == 1) {
                    recommendList();
                } else {
                    newTieZiList();
                }
            }
        });

    }

    public void initHead() {
        // rvTieZi is given as the parent with attachToRoot false, so the header gets layout params
        // from the list without being attached. addHeaderView attaches it later.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_rmd_head, rvTieZi, false);
        banner = (ConvenientBanner) headView.findViewById(R.id.banner);
        rvImportantNews = (RecyclerView) headView.findViewById(R.id.rvImportantNews);
        tvHotOrNew = (TextView) headView.findViewById(R.id.tvHotOrNew);
        rvImportantNews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        importantNewsAdapter = new ImportantNewsAdapter(getContext(), importantNewsList, R.layout.item_important_news);
        importantNewsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int position) {
                Intent intent = new Intent(getContext(), TieZiDetailActivity.class);
                currentClickTiezi = importantList.get(position);
                intent.putExtra("id", importantList.get(position).getId());
                startActivity(intent);
            }
        });
        rvImportantNews.setAdapter(importantNewsAdapter);
        tvHotOrNew.setOnClickListener(this);
    }


    /**
     * Builds a new popup on each call. It holds one option naming the mode that is not active:
     * "newest" while hotOrNew is 1 and "hot" otherwise. Tapping that option goes to onClick.
     */
    public void chooseHotOrNew(View v) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_item, null);
        tvChoose = (TextView) view.findViewById(R.id.tvChoose);
        tvChoose.setOnClickListener(this);
        tvChoose.setText(hotOrNew == 1 ? getString(R.string.newest) : getString(R.string.hot));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For any touch whose action code is 0 or above, the arrow on tvHotOrNew is set
                // back to point down. Returning false lets the popup handle the touch as usual,
                // including dismissing on an outside touch.
                if (event.getAction() >= 0) {
                    tvHotOrNew.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down_sanjiao), null);
                    return false;
                } else {
                    return false;
                }
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_pop_bg_downward));
        popupWindow.showAsDropDown(v);
    }

    public void recommendList() {
        // The list type is also sent as ordinal plus one, together with the page number and page
        // size as strings.
        viewPointService.getViewPointList(String.valueOf(MyType.VIEWPOINT_TYPE.RECOMMEND.ordinal() + 1), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    public void newTieZiList() {
        viewPointService.getViewPointList(String.valueOf(MyType.VIEWPOINT_TYPE.NEWS.ordinal() + 1), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    public void dianZan(String tiezId) {
        tieZiService.dianZan(tiezId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChoose:
                // hotOrNew flips after this line. The label is set first to the mode being
                // switched to, so when hotOrNew was 1 the label reads "newest" and hotOrNew
                // becomes 2.
                smartRefresh.autoRefresh();
                tvHotOrNew.setText(hotOrNew == 1 ? getString(R.string.newest) : getString(R.string.hot));
                hotOrNew = hotOrNew == 1 ? 2 : 1;
                tvHotOrNew.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down_sanjiao), null);
                popupWindow.dismiss();
                break;
            case R.id.tvHotOrNew:
                chooseHotOrNew(v);
                // The arrow points up while the popup is open, and the touch interceptor or the
                // option click sets it back down.
                tvHotOrNew.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_up_sanjiao), null);
                break;
        }
    }

    @Override
    public void loading() {

    }

    /**
     * Turns the like view disabled in onDianZanSuccess back on and ends both the refresh and the
     * load-more indicators, whichever of them is running.
     */
    @Override
    public void complete() {
        if (viewLike != null) {
            viewLike.setClickable(true);
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onBannerSuccess(List<BannerResult> data) {
        if (data != null) {
            initBanner(data);
        }
    }

    private void initBanner(final List<BannerResult> data) {
        // An empty list leaves the banner as it was, so a refresh that returns no banners keeps
        // the previous pages.
        if (data == null || data.size() == 0) {
            return;
        }
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, data)
                //设置指示器的图片
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                //设置指示器的方向水平居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置点击监听事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
        //设置是否可以自动滚动
        if (data.size() != 1) {
            banner.startTurning(2000);
        }
        // This listener replaces the empty one set in the builder chain above. The link type
        // decides the target, and any case that sets intent is started once at the end.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (data != null && data.size() > 0) {
                    BannerResult item = data.get(position);
                    int jumpType = item.getLinkType();
                    String linkUrl = item.getLinkUrl();
                    Intent intent = null;
                    switch (jumpType) {
                        case 1:
                            try {
                                // Type 1 expects linkUrl to hold a post id as decimal text. If it
                                // does not parse, intent stays null and nothing opens.
                                int id = Integer.parseInt(linkUrl);
                                intent = new Intent(getActivity(), TieZiDetailActivity.class);
                                intent.putExtra("id", id);

                            } catch (Exception ex) {
                                // linkUrl is not a post id; nothing to open
                            }
                            break;
                        case 2:
                            intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("webtitle", item.getTitle());
                            intent.putExtra("weburl", linkUrl);
                            break;
                        case 3:
                            intent = new Intent(getActivity(), OkamiHotListActivity.class);
                            intent.putExtra("webtitle", item.getTitle());
                            intent.putExtra("weburl", linkUrl);
                            intent.putExtra("bttPicPath",data.get(position).getImageUrl());
                            intent.putExtra("id",data.get(position).getId());
                            break;
                        case 5:
                            // Type 5 starts its screen directly through startActivity(Class), so
                            // intent stays null. A linkUrl that matches neither jump constant does
                            // nothing.
                            getUserInfo();
                            if (isLogin) {
                                if (linkUrl.equals(MyType.JUMP.DAILY_TASK.toString())) {
                                    startActivity(DayTaskActivity.class);
                                } else if (linkUrl.equals(MyType.JUMP.INVITE_FRIENDS.toString())) {
                                    startActivity(InviteFriendsActivity.class);
                                }
                            } else {
                                goLoginDialog();
                            }
                            break;
                        case 6:
                            getUserInfo();
                            if (isLogin) {
                                intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("webtitle", item.getTitle());
                                // Type 6 appends the user id to linkUrl as text. For example, a
                                // user with id 42 gets linkUrl followed by "42".
                                intent.putExtra("weburl", linkUrl + userInfo.getId());
                            } else {
                                goLoginDialog();
                            }
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and showRecDialog itself decides whether the dialog appears.
        showRecDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 40, the reward flow, with RESULT_OK are handled. A
        // "SUCCESS" state increments the reward count of the clicked row, and any other state
        // shows the message that came back.
        if (requestCode == 40) {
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
        }
    }

    public void updateRewards() {
        // Reads the row at currentClickTieziPosi in the adapter's data, adds one to its rewards
        // and redraws the list. For example, rewards 3 becomes 4.
        int rewards = tieZiAdapter.getDatas().get(currentClickTieziPosi).getRewards() + 1;
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setRewards(rewards);
        tieZiAdapter.notifyDataSetChanged();
    }

    public void showRecDialog() {
        // The dialog appears when the isRecommendCmy flag read through SP is false and the user's
        // joined-section count is null or 0. The flag is then set to true, so the dialog shows
        // once and not again on later resumes.
        getUserInfo();
        if (userInfo != null) {
            isRecommend = SP.getboolean("isRecommendCmy");
            if (!isRecommend && (userInfo.getJoinSectionNum() == null || userInfo.getJoinSectionNum() == 0)) {
                recommendCmyDialog = new RecommendCmyDialog(getContext());
                recommendCmyDialog.show();
                SP.put("isRecommendCmy", true);
            }
        }
    }

    @Override
    public void onViewPointListSuccess(String msg, HttpResultList<TieZiResult> data) {
        // A response without a list changes nothing, including loadedPageNo, so the same page is
        // requested on the next load-more.
        if (data.getDataList() != null) {
            L.e("返回结果 == " + data.getDataList().size());
            loadedPageNo = pageNo;
            int count = data.getCount();
            tiZiList = (ArrayList<TieZiResult>) data.getDataList();
            // Page 1 replaces the adapter data and any later page is appended.
            if (pageNo == 1) {
                tieZiAdapter.setDatas(tiZiList);
            } else {
                tieZiAdapter.addDatas(tiZiList);
            }

            // Ends paging once the pages requested so far cover the total. For example, with
            // pageSize 20 and count 45: page 1 gives 20 < 45, page 2 gives 40 < 45, and page 3
            // gives 60 >= 45, so load-more is closed.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }


    @Override
    public void onError(String msg, int errorCode) {

    }

    @Override
    public void onHotSuccess(String msg, List<TieZiResult> data) {
        // Both lists are rebuilt together so that index i in importantNewsList names the post at
        // index i in importantList. That pairing is what the header click relies on.
        if (data != null) {
            importantList = (ArrayList<TieZiResult>) data;
            importantNewsList = new ArrayList<>();
            for (TieZiResult result : data) {
                // Posts of type 1 are shown by their content, or by the "pic" string when the
                // content is empty. Every other type is shown by its title.
                if (result.getPostsType() == 1) {
                    if (TextUtils.isEmpty(result.getContent())) {
                        importantNewsList.add(getString(R.string.pic));
                    } else {
                        importantNewsList.add(result.getContent());
                    }
                } else {
                    importantNewsList.add(result.getTitle());
                }
            }
            importantNewsAdapter.setDatas(importantNewsList);
        }
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        // Toggles from the state stored before the request: 1 becomes 2 with one like fewer, and
        // anything else becomes 1 with one more. For example, isLike 1 with 5 likes becomes isLike
        // 2 with 4 likes.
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
        L.e("Follow ==关注、取消关注");
        // Updates every loaded post whose author id equals userId, so several posts by the same
        // author all change together.
        for (int i = 0; i < tieZiAdapter.getDatas().size(); i++) {
            if (tieZiAdapter.getDatas().get(i).getVo().getId() == userId) {
                tieZiAdapter.getDatas().get(i).getVo().setAttention(isFollow);
            }
        }
        tieZiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShareSuccess() {
        // Counts the share only when a post was chosen from the share menu.
        if (shareTiezi != null) {
            tieZiService.shareTieZiCount(String.valueOf(shareTiezi.getId()));
        }
    }

    @Override
    public void onShareTieZiCount() {
        // Increments the share count of the row at currentClickTieziPosi, which the menu handler
        // set, and then closes the share dialog that the same handler opened.
        int shareNum = tieZiAdapter.getDatas().get(currentClickTieziPosi).getShareNum();
        tieZiAdapter.getDatas().get(currentClickTieziPosi).setShareNum(shareNum + 1);
        tieZiAdapter.notifyDataSetChanged();
        moreOperationDialog.moreOperationDialogDismiss();
    }

    /***********************************接收事件************************************/
    @Subscribe
    public void refreshZan(TieZiZanEvent tieZiZanEvent) {
        // Events arriving before any post was clicked are ignored.
        if (currentClickTiezi == null) {
            return;
        }
        // Applies the like state sent by the event, 1 for liked and 2 otherwise, to the last
        // clicked post. The count never goes below zero: unliking at 0 gives -1, which is set back
        // to 0.
        int likeCount = currentClickTiezi.getLikeNumber();
        boolean isZan = tieZiZanEvent.isZan();
        if (isZan) {//点赞
            currentClickTiezi.setIsLike(1);
            likeCount++;
            if (likeCount < 0) {
                likeCount = 0;
            }
        } else {
            currentClickTiezi.setIsLike(2);
            likeCount--;
            if (likeCount < 0) {
                likeCount = 0;
            }
        }
        currentClickTiezi.setLikeNumber(likeCount);
        // The updated object is redrawn in its own row, if it is still in the list.
        int index = tieZiAdapter.getDatas().indexOf(currentClickTiezi);
        if (index >= 0) {
            tieZiAdapter.notifyItemChanged(index);
        }
    }

    @Subscribe
    public void followOrCancel(CancelOrFollowUserEvent cancelOrFollowUserEvent) {
        if (currentClickTiezi == null) {
            return;
        }
        // The author of the last clicked post becomes userId, so setCancelOrFollow updates every
        // loaded post by that author, not only the clicked row.
        userId = currentClickTiezi.getVo().getId();
        L.e("Follow ==" + userId);
        boolean isAttention = cancelOrFollowUserEvent.isAttention();
        setCancelOrFollow(isAttention);
    }

    @Subscribe
    public void shareTieZiCount(ShareTieZiCountEvent shareTieZiCountEvent) {
        // A share made elsewhere is added to the last post opened from this list.
        if (currentClickTiezi == null) {
            return;
        }
        // The change is made on the post object itself, and notifyDataSetChanged redraws every
        // row, so the new count shows wherever that object is displayed.
        currentClickTiezi.setShareNum(currentClickTiezi.getShareNum() + 1);
        tieZiAdapter.notifyDataSetChanged();
    }
}
