/*
 * Shows a dialog with a grid of recommended communities, three per row and six per page, and lets
 * a logged-in user join or leave each one. initView wires the views and the CommunityService
 * callbacks, then requests page 1. Each response either fills the adapter or wraps back to page 1.
 * A follow tap records its adapter position in followIndex, so the asynchronous join and quit
 * callbacks know which item to flip. isHaveFollow tracks whether any shown item is joined and sets
 * the colour of the confirm button.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.RecommendCmyAdapter;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.activity.LoginActivity;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐社区弹窗
 */
public class RecommendCmyDialog extends MyDialog implements CommunityService.OnRecommendCmyCallback, View.OnClickListener,
        CommunityService.OnJoinCmyCallback, CommunityService.OnQuitCmyCallback {
    private RecyclerView rvRecommendCmy;
    private RecommendCmyAdapter recommendCmyAdapter;
    private Context context;
    private CommunityService communityService;
    private ArrayList<CommunityResult> recommendList = new ArrayList<>();
    private TextView tvSure, tvJump, tvChangeAnother;
    /**
     * recPageNo is the 1-based page sent to the server. recPageSize of 6 fills two rows of the
     * 3-column grid. count keeps the server's total for the wrap check.
     */
    private int recPageNo = 1, recPageSize = 6, followIndex, count;
    private boolean noMore = false;
    private boolean isHaveFollow, isLogin;//isHaveFollow是否至少有一个关注

    /**
     * Only this constructor stores the context, which initView and goLoginDialog both use.
     */
    public RecommendCmyDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    protected RecommendCmyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RecommendCmyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_cmy);
        // The views are looked up after setContentView, because findViewById needs the inflated
        // layout.
        initView();
    }

    private void initView() {
        tvChangeAnother = findViewById(R.id.tvChangeAnother);
        tvSure = findViewById(R.id.tvSure);
        tvJump = findViewById(R.id.tvJump);
        rvRecommendCmy = findViewById(R.id.rvRecommendCmy);
        tvChangeAnother.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvJump.setOnClickListener(this);
        communityService = new CommunityService();
        communityService.setOnRecommendCmyCallback(this);
        communityService.setOnJoinCmyCallback(this);
        communityService.setQuitCmyCallback(this);
        rvRecommendCmy.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter starts on the empty list field, and each later page replaces its data
        // through setDatas.
        recommendCmyAdapter = new RecommendCmyAdapter(context, recommendList, R.layout.item_jing_ying);
        recommendCmyAdapter.setOnFollowOrCancelListener(new RecommendCmyAdapter.onFollowOrCancelListener() {
            @Override
            public void onFollowOrCancelSuccess(CommunityResult data, int position) {
                // The login flag is read again on every tap, so logging in through goLoginDialog
                // takes effect on the next tap.
                isLogin = SP.getboolean("isLogin");
                // Only one position is remembered, so if a second tap comes before the first
                // response, both callbacks update the later position.
                followIndex = position;
                if (isLogin) {
                    Boolean isJoined = data.getJoined();
                    // Boolean.TRUE.equals treats a null joined flag as not joined, so such an item
                    // gets a join request.
                    if (Boolean.TRUE.equals(isJoined)) {//已关注，去取消
                        communityService.quitCmy(String.valueOf(data.getId()));
                    } else {//未关注，去关注
                        communityService.joinCmy(String.valueOf(data.getId()));
                    }
                } else {
                    goLoginDialog();
                }
            }
        });
        rvRecommendCmy.setAdapter(recommendCmyAdapter);
        // The first page is requested as soon as the views exist.
        recommendCmyList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChangeAnother://换一批
                if (noMore) {
                    T.show(R.string.no_more_recommend);//没有更多社区了
                    noMore = true;
                    return;
                } else {
                    // For example, a tap on page 2 requests page 3, and onRecommendCmySuccess
                    // wraps to page 1 if that page is past the total.
                    recPageNo++;
                    recommendCmyList();
                }
                break;
            case R.id.tvJump://跳过
                // Both close buttons reset the page to 1 before dismissing, so paging starts over
                // if this instance is shown again.
                recPageNo = 1;
                dismiss();
                break;
            case R.id.tvSure://确定
                recPageNo = 1;
                dismiss();
                break;
        }
    }

    /**
     * 获取推荐社区
     */
    public void recommendCmyList() {
        communityService.recommendCmyList(String.valueOf(recPageNo), String.valueOf(recPageSize));
    }

    @Override
    public void loading() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onRecommendCmySuccess(String msg, HttpResultList<CommunityResult> data) {
        // An empty or null page past page 1 triggers a new request for page 1; for example, an
        // empty page 4 leads to a fetch of page 1. An empty page 1 leaves the grid unchanged.
        if (data.getDataList() == null || data.getDataList().size() == 0) {
            if (recPageNo > 1) {//超出总数，回到第一页
                recPageNo = 1;
                recommendCmyList();
            }
            return;
        }
        count = data.getCount();
        // The cast throws ClassCastException unless the service returns an ArrayList.
        recommendList = (ArrayList<CommunityResult>) data.getDataList();
        // Only full batches are shown after the first. With count 14, page 3 asks for items up to
        // 18, which is more than 14. The dialog then wraps to page 1 and fetches again, so items 13
        // and 14 never appear. Page 1 is always shown, or fewer than 6 would refetch it forever.
        if (recPageNo > 1 && recPageNo * recPageSize > count) {//超出总数，回到第一页
            recPageNo = 1;
            recommendCmyList();
        } else {
            recommendCmyAdapter.setDatas(recommendList);
        }
    }

    @Override
    public void onJoinCmySuccess(String msg) {
        T.show(R.string.join_cmy_success);//加入社区成功
        tvSure.setTextColor(context.getResources().getColor(R.color.colorSecondTextBlack));
        // The item at followIndex in the adapter's current list is marked joined, and the confirm
        // button gets the active colour.
        recommendCmyAdapter.getDatas().get(followIndex).setJoined(true);
        isHaveFollow = true;
        recommendCmyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQuitCmySuccess(String msg) {
        T.show(R.string.quit_cmy_success);//退出社区成功
        recommendCmyAdapter.getDatas().get(followIndex).setJoined(false);
        recommendCmyAdapter.notifyDataSetChanged();
        List<CommunityResult> datas = recommendCmyAdapter.getDatas();
        // The loop returns at the first joined item, so the colour line runs only when no item is
        // joined. isHaveFollow is then false and the button gets the disabled colour. While any
        // item is still joined, the colour stays as it was.
        for (CommunityResult data : datas) {
            isHaveFollow = Boolean.TRUE.equals(data.getJoined());
            if (isHaveFollow)
                return;
        }
        tvSure.setTextColor(isHaveFollow ? context.getResources().getColor(R.color.colorSecondTextBlack) : context.getResources().getColor(R.color.colorDisableTextBlack));
    }

    /**
     * 去登录弹框
     */
    public void goLoginDialog() {
        // The login prompt opens on top of this dialog, and LoginActivity is started from the
        // stored context while the recommendation dialog stays open.
        new AlertDialog.Builder(context)
                .setMessage(R.string.need_login)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.go_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }).show();
    }

}
