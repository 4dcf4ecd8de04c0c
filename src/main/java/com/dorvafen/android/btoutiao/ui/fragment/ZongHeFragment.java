/*
 * Shows combined search results: one response carries users, communities, posts and news-flash
 * items, and each list gets its own RecyclerView and adapter whose item clicks open a profile,
 * detail or share screen. search() sends the query through SearchService, which reports back to
 * onAllSearchSuccess, loading and complete on this fragment. The header text views post a
 * SearchLookMoreEvent that names the category to show more of. Liking a news-flash item stores the
 * item, its position and its like state in fields, disables the tapped view, and sends the like
 * through KuaiXunService. onKuaiXunZanSuccess then flips the stored state and count, and complete
 * makes the view clickable again.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.SearchCmyAdapter;
import com.dorvafen.android.btoutiao.adapter.SearchKuaiXunAdapter;
import com.dorvafen.android.btoutiao.adapter.SearchTieZiAdapter;
import com.dorvafen.android.btoutiao.adapter.UserAboutAdapter;
import com.dorvafen.android.btoutiao.event.SearchLookMoreEvent;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.model.SearchResult;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.KuaiXunService;
import com.dorvafen.android.btoutiao.service.SearchService;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.KuaiXunShareActivity;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索 综合Fragment
 */
public class ZongHeFragment extends BaseFragment implements SearchService.OnAllSearchCallback, KuaiXunService.OnKuaiXunZanCallback{

    /**
     * This layout shows index 0 while loading and after completion, and index 1 when all four
     * result lists come back null or empty.
     */
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.rvUserAbout)
    RecyclerView rvUserAbout;
    @BindView(R.id.rvCommunity)
    RecyclerView rvCommunity;
    @BindView(R.id.rvTieZi)
    RecyclerView rvTieZi;
    @BindView(R.id.rvKuaiXun)
    RecyclerView rvKuaiXun;
    /**
     * The header text views show each category's capped total, and click() also uses them as
     * look-more buttons.
     */
    @BindView(R.id.tvUserAbout)
    TextView tvUserAbout;
    @BindView(R.id.tvCommunityAbout)
    TextView tvCommunityAbout;
    @BindView(R.id.tvTieZi)
    TextView tvTieZi;
    @BindView(R.id.tvKuaiXun)
    TextView tvKuaiXun;


    private UserAboutAdapter userAboutAdapter;
    private SearchTieZiAdapter searchTieZiAdapter;
    private SearchKuaiXunAdapter searchKuaiXunAdapter;
    private ArrayList<UserInfo> userList = new ArrayList<>();
    private ArrayList<CommunityResult> cmyList = new ArrayList<>();
    private ArrayList<TieZiResult> tieZiList = new ArrayList<>();
    private ArrayList<KuaiXunResult> kuaiXunList = new ArrayList<>();
    private SearchService searchService;
    private String searchContent;
    private KuaiXunService kuaiXunService;
    /**
     * kuaiXunResult, isLike and kuaiXunPosition hold the item a like was last sent for, and
     * onKuaiXunZanSuccess reads them to update that item in the adapter.
     */
    private KuaiXunResult kuaiXunResult;
    private int isLike;
    private int kuaiXunPosition;
    /**
     * The like view tapped last. It stays unclickable from the moment a like is sent until
     * complete() runs, so repeat taps send no second request.
     */
    private TextView tvLike;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zong_he;
    }

    /**
     * Packs the type and the query into the fragment's arguments bundle under the keys "type" and
     * "search".
     */
    public static ZongHeFragment newInstance(int type, String search) {
        ZongHeFragment fragment = new ZongHeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("search", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates both services and registers this fragment as their callback, so this must run before
     * search() or any like tap.
     */
    @Override
    protected void initDataAndView() {
        searchService = new SearchService();
        searchService.setOnAllSearchCallback(this);
        kuaiXunService = new KuaiXunService();
        kuaiXunService.setOnKuaiXunZanCallback(this);
    }

    /**
     * Sends the query with fixed extra arguments. Results come back through onAllSearchSuccess,
     * which rebuilds every list and adapter from the response.
     */
    public void search(String search) {
        searchService.search("5", search, "1", "3");
    }


    /**
     * 查看更多监听onclick
     */
    @OnClick({R.id.tvUserAbout, R.id.tvCommunityAbout, R.id.tvTieZi, R.id.tvKuaiXun})
    public void click(View view) {
        // The type names the category: 1 users, 2 communities, 3 posts, 4 news flashes. An id
        // outside these four would post the event with its type unset.
        SearchLookMoreEvent event = new SearchLookMoreEvent();
        switch (view.getId()) {
            case R.id.tvUserAbout:
                event.setType(1);
                break;
            case R.id.tvCommunityAbout:
                event.setType(2);
                break;
            case R.id.tvTieZi:
                event.setType(3);
                break;
            case R.id.tvKuaiXun:
                event.setType(4);
                break;
        }
        EventBus.getDefault().post(event);
    }


    @Override
    public void loading() {
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        if (tvLike != null){
            tvLike.setClickable(true);
        }
        containerLayout.show(0);
    }

    @Override
    public void onAllSearchSuccess(SearchResult allSearchResult, String msg) {
        // Each category's list and count come from its own section of the response. A list may be
        // null, and then the checks below leave that RecyclerView without a new adapter.
        userList = (ArrayList<UserInfo>) allSearchResult.getUsers().getDataList();
        cmyList = (ArrayList<CommunityResult>) allSearchResult.getSections().getDataList();
        tieZiList = (ArrayList<TieZiResult>) allSearchResult.getPost().getDataList();
        kuaiXunList = (ArrayList<KuaiXunResult>) allSearchResult.getNewsFlash().getDataList();
        int user = allSearchResult.getUsers().getCount();
        int cmy = allSearchResult.getSections().getCount();
        int tiezi = allSearchResult.getPost().getCount();
        int kuaixun = allSearchResult.getNewsFlash().getCount();
        // Counts above 500 show as "500+". A count of 732 formats as "500+", while exactly 500
        // formats as "500".
        tvUserAbout.setText(String.format(getString(R.string.about_user), (user > 500) ? String.valueOf("500+") : String.valueOf(user)));
        tvCommunityAbout.setText(String.format(getString(R.string.about_cmy), (cmy > 500) ? String.valueOf("500+") : String.valueOf(cmy)));
        tvTieZi.setText(String.format(getString(R.string.about_tie_zi), (tiezi > 500) ? String.valueOf("500+") : String.valueOf(tiezi)));
        tvKuaiXun.setText(String.format(getString(R.string.about_kuai_xun), (kuaixun > 500) ? String.valueOf("500+") : String.valueOf(kuaixun)));

        // Index 1 is shown only when every list is null or empty. Otherwise the layout keeps the
        // state that loading or complete set.
        if ((userList == null || userList.size() == 0) && (cmyList == null || cmyList.size() == 0)
                && (tieZiList == null || tieZiList.size() == 0) && (kuaiXunList == null || kuaiXunList.size() == 0)){
            containerLayout.show(1);
        }
        if (userList != null) {
            // Users and communities scroll horizontally. Posts and news flashes use vertical lists
            // with nested scrolling turned off, so they move with the outer scrolling view.
            rvUserAbout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            userAboutAdapter = new UserAboutAdapter(getContext(), userList, R.layout.item_user_about);
            userAboutAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserInfo>() {
                @Override
                public void onItemClick(UserInfo data, int position) {
                    // Each adapter's item click opens its screen and passes only the item's id,
                    // under the key "id".
                    Intent intent = new Intent(getContext(), NewPersonalActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                }
            });
            rvUserAbout.setAdapter(userAboutAdapter);
        }
        if (cmyList != null) {
            rvCommunity.setNestedScrollingEnabled(false);
            rvCommunity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            SearchCmyAdapter searchCmyAdapter = new SearchCmyAdapter(getContext(), cmyList, R.layout.item_search_cmy);
            searchCmyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CommunityResult>() {
                @Override
                public void onItemClick(CommunityResult data, int position) {
                    Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                }
            });
            rvCommunity.setAdapter(searchCmyAdapter);
        }
        if (tieZiList != null) {
            rvTieZi.setNestedScrollingEnabled(false);
            rvTieZi.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            searchTieZiAdapter = new SearchTieZiAdapter(getContext(), tieZiList, R.layout.item_search_tie_zi);
            searchTieZiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
                @Override
                public void onItemClick(TieZiResult data, int position) {
                    Intent intent = new Intent(getContext(), TieZiDetailActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                }
            });
            rvTieZi.setAdapter(searchTieZiAdapter);
        }
        if (kuaiXunList != null) {
            rvKuaiXun.setNestedScrollingEnabled(false);
            rvKuaiXun.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            searchKuaiXunAdapter = new SearchKuaiXunAdapter(getContext(), kuaiXunList, R.layout.item_search_kuai_xun);
            // The handler acts only if the tapped view is still clickable, so a tap while a like
            // request is pending does nothing.
            searchKuaiXunAdapter.setOnZanCallback((v, data, position) -> {
                tvLike = (TextView) v;
                if (tvLike.isClickable()){
                    // Login state is read again from preferences on each tap. The item and
                    // position are recorded before the check, but a logged-out user gets the login
                    // dialog and no request is sent.
                    isLogin = SP.getboolean("isLogin");
                    kuaiXunResult = data;
                    kuaiXunPosition = position;
                    if (isLogin) {
                        // The item's state is captured before the toggle. For example, a stored 1
                        // later becomes 2, and the count drops by one.
                        isLike = data.getIsLike();
                        final int like = isLike;
                        // The reply points the fields back at the item that this like was sent for.
                        kuaiXunService.kuaiXunZan(String.valueOf(data.getId()), () -> {
                            kuaiXunResult = data;
                            kuaiXunPosition = position;
                            isLike = like;
                        });
                        // Disabled only after the request is issued.
                        tvLike.setClickable(false);
                    } else {
                        goLoginDialog();
                    }
                }
            });
            // Sharing passes the whole item as an extra under "kuaixun".
            searchKuaiXunAdapter.setOnShareCallback((data, position) -> {
                Intent intent = new Intent(getContext(), KuaiXunShareActivity.class);
                intent.putExtra("kuaixun", data);
                startActivity(intent);
            });
            rvKuaiXun.setAdapter(searchKuaiXunAdapter);
        }
    }

    @Override
    public void onKuaiXunZanSuccess(String message) {
        // Works on the stored item, not on the message. With 10 likes and isLike 1, the item
        // becomes isLike 2 with 9 likes. With 0 likes and isLike 2, it becomes isLike 1 with 1
        // like.
        int zanNumber = kuaiXunResult.getLikeNumber();
        // 1 = liked, 2 = not liked
       if (isLike == 1) {
            isLike = 2;
            zanNumber--;
        } else {
            isLike = 1;
            zanNumber++;
        }
        // Clamps the count at zero, because an item marked liked with 0 likes would otherwise drop
        // to -1.
        if (zanNumber < 0) {
            zanNumber = 0;
        }
        kuaiXunResult.setIsLike(isLike);
        kuaiXunResult.setLikeNumber(zanNumber);
        // Writes the item back at the stored position and redraws only that row.
        searchKuaiXunAdapter.getDatas().set(kuaiXunPosition, kuaiXunResult);
        searchKuaiXunAdapter.notifyItemChanged(kuaiXunPosition);
    }
}
