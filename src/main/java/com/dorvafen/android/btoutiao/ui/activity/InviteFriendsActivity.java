/*
 * Shows the user's invite statistics and rules, fetched through UserInfoService, and leads to the
 * poster screen. initDataAndView starts the inviteFriendInfo request and builds a share dialog.
 * inviteFrinds receives the result, fills the views and stores it. The invite button opens
 * InviteFriendPosterActivity only once that result is stored, passing its image URL, user id and
 * invite URL as the extras that activity reads. The dialog items share through UMUtils, and
 * shareListener reports start, failure and cancel.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.InviteFriendResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.T;

public class InviteFriendsActivity extends BaseActivity implements UserInfoService.InviteFriendsCallback {
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvGrowUpValue)
    TextView tvGrowUpValue;
    @BindView(R.id.acbInvite)
    AppCompatButton acbInvite;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRule)
    TextView tvRule;
    private MoreOperationDialog moreOperationDialog;
    /**
     * Set only when the callback delivers a non-null result; while it is null the invite button
     * does nothing.
     */
    private InviteFriendResult inviteFriendResult;
    private UserInfoService userInfoService;
    /**
     * Reports share progress by passing string resources to T.show; on failure it also logs the
     * throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            T.show(R.string.share_loading);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            T.show(R.string.share_fail);
            L.e("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            T.show(R.string.cancel_share);
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initDataAndView() {
        userInfoService = new UserInfoService();
        userInfoService.inviteFriendInfo(this);
        initMoreOperationDialog();
    }

    @Override
    public void inviteFrinds(InviteFriendResult InviteFriendResult) {
        // A null result leaves the views and the stored result unchanged.
        if (InviteFriendResult != null) {
            inviteFriendResult = InviteFriendResult;
            tvCount.setText(String.valueOf(InviteFriendResult.getTotalInviteCount()));
            String coinName = InviteFriendResult.getCoinName();
            // With a coin name the text joins exp, name and coin count, e.g. 120,Gold 35; without
            // one it shows only the exp, e.g. 120.
            if (coinName != null&&!isEmpty(coinName)) {
                tvGrowUpValue.setText(String.valueOf(InviteFriendResult.getTotalEarnExp() + "," +coinName+" "+InviteFriendResult.getTotalEarnCoin()));

            }else{
                tvGrowUpValue.setText(String.valueOf(InviteFriendResult.getTotalEarnExp()));
            }
            tvRule.setText(InviteFriendResult.getRegulation());
        }
    }

    @OnClick({R.id.acbInvite, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acbInvite:
                // Ignores taps made before the callback has delivered data.
                if (inviteFriendResult!=null){
                    Intent intent = new Intent(this, InviteFriendPosterActivity.class);
                    intent.putExtra("poster", inviteFriendResult.getImageUrl());
                    // The user id goes out under recommendcode, which the poster screen appends as
                    // the userId query parameter.
                    intent.putExtra("recommendcode", inviteFriendResult.getUserId());
                    intent.putExtra("recommendUrl", inviteFriendResult.getInviteUrl());
                    startActivity(intent);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void initMoreOperationDialog() {
        // Dialog items are told apart by comparing their text with string resources, so labels
        // must match those resources exactly.
        moreOperationDialog = new MoreOperationDialog(this, null, null, false);
        moreOperationDialog.setOnItemClickListener(new MoreOperationDialog.OnItemClickListener() {
            @Override
            public void itemClickListener(String data, int position) {
                if (data.equals(getString(R.string.zhuan_fa))) {
                    startActivity(ZhuanFaActivity.class);
                } else if (data.equals(getString(R.string.wx_friend))) {
                    // The share branches differ only in the SHARE_MEDIA target and its title and
                    // description texts; the link, image and listener are the same in each.
                    UMUtils.share(InviteFriendsActivity.this, SHARE_MEDIA.WEIXIN, "http://pc.example-news.example/", "分享到微信好友", R.mipmap.ic_right_angle_logo, "微信好友", shareListener);
                } else if (data.equals(getString(R.string.peng_you_quan))) {
                    UMUtils.share(InviteFriendsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "http://pc.example-news.example/", "分享到朋友圈", R.mipmap.ic_right_angle_logo, "微信朋友圈", shareListener);
                } else if (data.equals(getString(R.string.wei_bo))) {
                    UMUtils.share(InviteFriendsActivity.this, SHARE_MEDIA.SINA, "http://pc.example-news.example/", "分享到微博", R.mipmap.ic_right_angle_logo, "微博", shareListener);
                }
            }
        });

    }
}
