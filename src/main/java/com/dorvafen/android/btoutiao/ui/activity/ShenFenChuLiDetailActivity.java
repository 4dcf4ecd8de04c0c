/*
 * Shows one pending role application and lets a reviewer approve or refuse it. initDataAndView
 * reads type and id from the intent, adjusts the layout for type 3, and requests the applicant's
 * details through UserInfoService.shenHeDetail. onShenFenDetailSuccess fills the views and keeps
 * the result, which later requests draw their ids from. Approve sends shenHeShenFen when type is 2
 * and passOrRefuseSmall otherwise; refuse opens RefuseCauseActivity with the same data. A
 * successful review posts ShenFenChuLiEvent and finishes, and the screen also finishes whenever
 * that event arrives.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.ShenFenChuLiEvent;
import com.dorvafen.android.btoutiao.model.ShenFenChuLiResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShenFenChuLiDetailActivity extends BaseUiActivity implements UserInfoService.OnShenFenDetailCallback, UserInfoService.OnShenHeCallback {

    @BindView(R.id.group)
    Group group;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvTieZiNumber)
    TextView tvTieZiNumber;
    @BindView(R.id.tvReplyNumber)
    TextView tvReplyNumber;
    @BindView(R.id.tvLikeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.tvFenSiNumber)
    TextView tvFenSiNumber;
    @BindView(R.id.tvFollowNumber)
    TextView tvFollowNumber;
    @BindView(R.id.tvShenFen)
    TextView tvShenFen;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvShenFenShenQing)
    TextView tvShenFenShenQing;
    private String refuseReason;
    /**
     * type comes from the intent, 0 if absent, and selects the layout, the label and which
     * approval request is sent; id is the record id from the intent.
     */
    private int type;
    private int id;
    private ShenFenChuLiResult shenFenChuLiResult;
    private UserInfoService userInfoService;
    private String[] refuseItems;
    private boolean isAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenfen_chuli_detail;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.shen_fen_chuli);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);

        // Type 3 hides the grouped views and shows the quit label; every other type shows them
        // with the application label.
        if (type == 3) {
            group.setVisibility(View.GONE);
            refuseItems = new String[]{getResources().getString(R.string.about_event_wait)};
            tvShenFenShenQing.setText(getString(R.string.small_quit));
        } else {
            group.setVisibility(View.VISIBLE);
            refuseItems = new String[]{getResources().getString(R.string.not_up_to_standard), getResources().getString(R.string.wait_review)};
            tvShenFenShenQing.setText(getString(R.string.shen_fen_shen_qing));
        }

        userInfoService = new UserInfoService();
        userInfoService.setOnShenFenDetailCallback(this);
        userInfoService.setOnShenHeCallback(this);
        userInfoService.shenHeDetail(type, String.valueOf(id));
    }


    @OnClick({R.id.btnAgree, R.id.btnRefuse})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btnAgree:
                // Type 2 goes through shenHeShenFen with isAgree true; every other type passes "1"
                // to passOrRefuseSmall.
                if (type == 2) {
                    isAgree = true;
                    shenHe();
                } else {
                    passOrRefuseSmall("1");
                }
                break;
            case R.id.btnRefuse:
                Intent intent = new Intent(ShenFenChuLiDetailActivity.this, RefuseCauseActivity.class);
                intent.putExtra("type", MyType.CAUSE.SHEN_FEN_CHU_LI.ordinal());
                intent.putExtra("classify", type);
                intent.putExtra("id", id);
                // Passes the loaded detail, which is still null if the detail request has not
                // returned.
                intent.putExtra("data",shenFenChuLiResult);
                startActivity(intent);
                break;
        }
    }


    public void passOrRefuseSmall(String passOrRefuse) {
        // Nothing is sent before the detail has loaded, because the section, user and apply-type
        // ids come from it.
        if (shenFenChuLiResult != null) {
            userInfoService.passOrRefuseSmall(String.valueOf(shenFenChuLiResult.getId()), refuseReason, String.valueOf(shenFenChuLiResult.getSectionId()), String.valueOf(shenFenChuLiResult.getUserId()), String.valueOf(shenFenChuLiResult.getApplyType()),
                    passOrRefuse);
        }
    }

    public void shenHe() {
        // Uses the id from the intent rather than from the loaded detail, so it does not depend on
        // onShenFenDetailSuccess having run.
        userInfoService.shenHeShenFen(String.valueOf(id), refuseReason, isAgree);
    }


    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onShenFenDetailSuccess(String msg, ShenFenChuLiResult shenFenChuLiResult) {
        this.shenFenChuLiResult = shenFenChuLiResult;
        // The head image path from the server is appended to a fixed base address.
        DCImageLoader.loadRound(this, "https://images.app.example/"+shenFenChuLiResult.getHeadImage(), ivUserHead);
        tvUserName.setText(shenFenChuLiResult.getNickName());
        tvGrade.setText(String.valueOf("LV" + shenFenChuLiResult.getGrade()));
        tvTieZiNumber.setText(String.valueOf(shenFenChuLiResult.getPostNum()));
        tvReplyNumber.setText(String.valueOf(shenFenChuLiResult.getReplyNUm()));
        tvLikeNumber.setText(String.valueOf(shenFenChuLiResult.getLikeNum()));
        tvFenSiNumber.setText(String.valueOf(shenFenChuLiResult.getFanNum()));
        tvFollowNumber.setText(String.valueOf(shenFenChuLiResult.getFollowNum()));
        // Type 2 shows the medal name from the server; every other type shows a fixed label.
        tvShenFen.setText(type == 2 ? shenFenChuLiResult.getMedalName() : getString(R.string.small_ban_zhu));
        tvReason.setText(shenFenChuLiResult.getApplyReason());
    }

    @Override
    public void onShenHeSuccess(String msg) {
        T.show(msg);
        // Lets subscribers know a review finished, then closes this screen.
        EventBus.getDefault().post(new ShenFenChuLiEvent());
        finish();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void shenFenChuLi(ShenFenChuLiEvent event) {
        finish();
    }
}
