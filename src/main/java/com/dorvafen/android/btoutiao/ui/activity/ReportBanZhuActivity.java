/*
 * Builds a report against a user chosen from a community's team: the user picks a fixed reason (or
 * "other" with typed text), picks a person in a dialog and submits through
 * UserInfoService.reportUser. initDataAndView fills the reason list and asks CommunityService for
 * the team of the community whose id comes in the "cmyId" intent extra. onBanWuTeamSuccess fills
 * two parallel lists that the choose dialog reads, click validates the choices and submits, and
 * onUserOperationSuccess shows the server message and closes the screen. The choose dialog only
 * has entries after the team callback has arrived.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.CaseAdapter;
import com.dorvafen.android.btoutiao.model.BanWuResult;
import com.dorvafen.android.btoutiao.model.CaseBean;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ReportBanZhuActivity extends BaseUiActivity implements
        UserInfoService.OnUserOperationCallback, CommunityService.OnBanWuTeamCallback {
    @BindView(R.id.tvBanZhu)
    TextView tvBanZhu;
    @BindView(R.id.rvCause)
    RecyclerView rvCause;
    @BindView(R.id.viewCase)
    LinearLayout viewCase;
    @BindView(R.id.etCase)
    EditText etCase;
    @BindView(R.id.tvTextNumber)
    TextView tvTextNumber;
    private UserInfoService userInfoService;
    private CaseAdapter caseAdapter;
    private CaseBean caseBean;
    private ArrayList<CaseBean> caseList = new ArrayList<>();
    private String chooseValue;
    /**
     * 0, the int default, means no one has been picked yet; click refuses to submit while it is 0.
     */
    private int banZhuId;
    private String[] caseValue;
    private int cmyId;
    /**
     * Display names and their users share indexes: the dialog item at position i maps to
     * bigSmallList.get(i).
     */
    private ArrayList<String> bigSmallName = new ArrayList<>();
    private ArrayList<UserInfo> bigSmallList = new ArrayList<>();
    private CommunityService communityService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_ban_zhu;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.ju_bao_ban_zhu);
        tvToolbarRight.setText(R.string.submit);
        // Defaults to 0 when the extra is missing; it is sent both to banWuTeam and with the
        // report.
        cmyId = getIntent().getIntExtra("cmyId", 0);
        caseValue = new String[]{
                getString(R.string.long_no_manage),
                getString(R.string.wei_gui_jin_shan),
                getString(R.string.send_wei_gui),
                getString(R.string.send_bu_dang),
                getString(R.string.mou_si_li),
                getString(R.string.cmy_wei_gui_content),
                getString(R.string.other)
        };
        // One CaseBean per reason string, in the order of caseValue, which is the order the list
        // shows them.
        for (int i = 0; i < caseValue.length; i++) {
            caseBean = new CaseBean();
            caseBean.setCaseValue(caseValue[i]);
            caseList.add(caseBean);
        }
        setCase(caseList);
        OnTextChangeListener textWatcher = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Counts the trimmed text, so leading and trailing spaces do not add to the shown
                // count; "/200" is display only and nothing here limits the input.
                tvTextNumber.setText(String.valueOf(content.length() + "/200"));
            }
        };
        etCase.addTextChangedListener(textWatcher);
        userInfoService = new UserInfoService();
        userInfoService.setOnUserOperationCallback(this);
        communityService = new CommunityService();
        communityService.setOnBanWuTeamCallback(this);
        communityService.banWuTeam(String.valueOf(cmyId));
    }

    public void setCase(ArrayList<CaseBean> dataList) {
        //举报原因列表
        rvCause.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        caseAdapter = new CaseAdapter(this, dataList, R.layout.item_case);
        caseAdapter.setOnChooseItemCallback(new CaseAdapter.OnChooseItemCallback() {
            @Override
            public void onChooseItemSuccess(CaseBean data, int position) {
                chooseValue = data.getCaseValue();
                // The typed-reason box is shown only for the localized "other" string; choosing
                // any other reason hides it again.
                if (data.getCaseValue().equals(getString(R.string.other))) {
                    viewCase.setVisibility(View.VISIBLE);
                } else {
                    viewCase.setVisibility(View.GONE);
                }
            }
        });
        rvCause.setAdapter(caseAdapter);
    }


    @OnClick({R.id.viewChooseBan, R.id.tvToolbarRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewChooseBan:
                //对话框列表选择版主
                new AlertDialog.Builder(this)
                        .setTitle(R.string.please_choose_ban_zhu)
                        .setItems(bigSmallName.toArray(new String[0]),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The dialog gives the position in bigSmallName; the same
                                        // position in bigSmallList yields the id to report.
                                        tvBanZhu.setText(bigSmallName.get(id));
                                        banZhuId = bigSmallList.get(id).getId();
                                    }
                                })
                        .show();
                break;
            case R.id.tvToolbarRight:
                // Checks run in order: a reason must be chosen, "other" needs typed text, and a
                // person must be picked; the first failing check shows its toast and nothing is
                // sent.
                if (isEmpty(chooseValue)) {
                    T.show(R.string.please_choose_case);
                } else if (chooseValue.equals(getString(R.string.other)) &&
                        isEmpty(String.valueOf(etCase.getText()))) {
                    T.show(R.string.please_choose_case);
                } else if (banZhuId == 0) {
                    T.show(R.string.please_choose_ban_zhu);
                } else {
                    // For "other" the typed text is sent as the reason; otherwise the chosen
                    // reason string itself is sent. The third argument is always null here.
                    if (chooseValue.equals(getString(R.string.other))) {
                        userInfoService.reportUser(String.valueOf(banZhuId), String.valueOf(cmyId), null,
                                etCase.getText().toString());
                    } else {
                        userInfoService.reportUser(String.valueOf(banZhuId), String.valueOf(cmyId), null,
                                chooseValue);
                    }
                }
                break;
            default:
        }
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
    public void onUserOperationSuccess(String msg) {
        T.show(msg);
        finish();
    }

    @Override
    public void onBanWuTeamSuccess(String msg, BanWuResult banWuResult) {
        // Nothing is added unless both the result and its big-moderator list are present; the
        // small-moderator list is optional.
        if (banWuResult != null && banWuResult.getBigModerator() != null) {
            List<UserInfo> bigModerator = banWuResult.getBigModerator();
            List<UserInfo> smallModerator = banWuResult.getSmallModerator();
            // names and users are kept index-aligned for the choose dialog
            for (UserInfo userInfo : bigModerator) {
                // Big moderators without a nickname are skipped in both lists, keeping names and
                // users at matching indexes.
                if (userInfo.getNickName() != null) {
                    bigSmallName.add(userInfo.getNickName());
                    bigSmallList.add(userInfo);
                }
            }
            // Small moderators follow the big ones, so the dialog lists big moderators first.
            if (smallModerator != null) {
                for (UserInfo userInfo : smallModerator) {
                    bigSmallName.add(userInfo.getNickName());
                    bigSmallList.add(userInfo);
                }
            }
        }
    }
}
