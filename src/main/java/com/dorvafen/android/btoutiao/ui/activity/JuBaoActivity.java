/*
 * Shows a report form for a user or a post and sends the chosen reason to a service. The screen
 * switches between two reason lists with the viewUser and viewTieZi rows, and `type` records which
 * list is active. The list adapter's choice callback stores the picked text in chooseValue and
 * shows the free-text box for "other". Submit checks that a reason was picked, then calls
 * UserInfoService.reportUser or TieZiService.reportTieZi depending on `type`. Both services call
 * back into this activity to show loading, and on success it shows their message and closes.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.CaseAdapter;
import com.dorvafen.android.btoutiao.model.CaseBean;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;

import java.util.ArrayList;

public class JuBaoActivity extends BaseUiActivity implements UserInfoService.OnUserOperationCallback, TieZiService.OnTieZiOperationCallback{

    @BindView(R.id.cbUser)
    CheckBox cbUser;
    @BindView(R.id.cbTieZi)
    CheckBox cbTieZi;
    @BindView(R.id.rvCase)
    RecyclerView rvCase;
    @BindView(R.id.etCase)
    EditText etCase;
    private UserInfoService userInfoService;
    private ArrayList<CaseBean> userDataList = new ArrayList<>();
    private ArrayList<CaseBean> tieZiDataList = new ArrayList<>();
    private int userId;
    /**
     * 1 means the user reasons are shown and 2 the post reasons; it decides which index the choice
     * callback updates and which service submit calls.
     */
    private int type = 1;
    private String[] userCaseList;
    private String[] tieZiCaseList;
    private CaseAdapter caseAdapter;
    /**
     * Last chosen position in the post reasons list, cleared on the next switch into that list.
     */
    private int chooseIndex;
    /**
     * Last chosen position in the user reasons list, cleared on the next switch into that list.
     */
    private int chooseUserIndex;
    @BindView(R.id.viewCase)
    LinearLayout viewCase;
    /**
     * Reused only as a scratch object while building the two data lists.
     */
    private CaseBean caseBean;
    /**
     * Starts null and is set only when an item is chosen; switching lists resets it to "".
     */
    private String chooseValue;
    private TieZiService tieZiService;
    private int tieZiId;
    private String cmyId;
    @BindView(R.id.tvLimit)
    TextView tvLimit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ju_bao;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.ju_bao);
        tvToolbarRight.setText(R.string.submit);
        // Missing extras give 0 for both ids, and cmyId stays null.
        userId = getIntent().getIntExtra("id",0);
        tieZiId = getIntent().getIntExtra("tieZiId",0);
        cmyId = getIntent().getStringExtra("cmyId");

        etCase.addTextChangedListener(onTextChangeListener);

        // Seven user reasons and eight post reasons, each list ending with R.string.other, the one
        // entry that opens the free-text box.
        userCaseList = new String[]{getString(R.string.marketing_account),getString(R.string.qin_quan),getString(R.string.wei_fan_fa_lv),getString(R.string.wei_fan_gui_ding),getString(R.string.xin_xi_wei_gui),getString(R.string.send_other_content),getString(R.string.other)};
        tieZiCaseList = new String[]{getString(R.string.guang_gao_ying_xiao),getString(R.string.xu_jia),getString(R.string.wei_fan_fa_lv),getString(R.string.you_dao),getString(R.string.qin_quan),getString(R.string.wei_fan_gui_ding),getString(R.string.content_other),getString(R.string.other)};

        for (int i = 0; i < userCaseList.length; i++) {
            caseBean = new CaseBean();
            caseBean.setCaseValue(userCaseList[i]);
            userDataList.add(caseBean);
        }
        for (String item : tieZiCaseList) {
            caseBean = new CaseBean();
            caseBean.setCaseValue(item);
            tieZiDataList.add(caseBean);
        }

        // The user list is shown first to match the initial `type` of 1.
        setCase(userDataList);
        userInfoService = new UserInfoService();
        userInfoService.setOnUserOperationCallback(this);
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiOperationCallback(this);
    }
    /**
     * The counter reads length over 200, e.g. 37 characters give "37/200". Empty text shows
     * "0/200", and nothing here enforces the limit.
     */
    OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field etCase rather than the callback's `s`, which holds the same text.
            String s1 = etCase.getText().toString();
            if (!TextUtils.isEmpty(s1)){
                int length = s1.length();
                int limit = 200;
                tvLimit.setText(length+"/"+limit);
            }else {
                tvLimit.setText("0/200");
            }
        }

    };
    @OnClick({R.id.viewUser,R.id.viewTieZi,R.id.tvToolbarRight})
    public void click(View view){
        // Each case rebuilds the adapter through setCase before touching caseAdapter, so getDatas
        // refers to the list just put on screen.
        switch (view.getId()) {
            case R.id.viewUser:
                setCase(userDataList);
                // Only when arriving from the other tab: the entry at the remembered index loses
                // its choose flag and chooseValue is reset, so an earlier choice is not submitted
                // unseen. Tapping the already active row keeps the choice.
                if (!cbUser.isChecked()){
                    ((CaseBean) caseAdapter.getDatas().get(chooseUserIndex)).setChoose(false);
                    caseAdapter.notifyDataSetChanged();
                    chooseValue = "";
                }
                cbUser.setChecked(true);
                cbTieZi.setChecked(false);
                type = 1;

                break;
            case R.id.viewTieZi:
                setCase(tieZiDataList);
                if (!cbTieZi.isChecked()){
                    ((CaseBean) caseAdapter.getDatas().get(chooseIndex)).setChoose(false);
                    caseAdapter.notifyDataSetChanged();
                    chooseValue = "";
                }
                cbUser.setChecked(false);
                cbTieZi.setChecked(true);
                type = 2;
                break;
            case R.id.tvToolbarRight:
                // Both an unpicked reason and an "other" reason with only blank text show the same
                // please_choose_case message.
                if (isEmpty(chooseValue)){
                    com.dorvafen.android.commonlib.utils.T.show(R.string.please_choose_case);
                }else {
                    if (chooseValue.equals(getString(R.string.other)) && isEmpty(String.valueOf(etCase.getText()).trim())){
                        com.dorvafen.android.commonlib.utils.T.show(R.string.please_choose_case);
                    }else {
                        // For "other" the typed text is sent untrimmed, even though the check
                        // above trims it; any other choice sends its reason label instead.
                        if (chooseValue.equals(getString(R.string.other))){
                            if (type == 1){
                                userInfoService.reportUser(String.valueOf(userId),String.valueOf(cmyId),String.valueOf(tieZiId),etCase.getText().toString());
                            }else {
                                tieZiService.reportTieZi(String.valueOf(tieZiId),etCase.getText().toString(),String.valueOf(cmyId));
                            }
                        }else {
                            if (type == 1){
                                userInfoService.reportUser(String.valueOf(userId),String.valueOf(cmyId),String.valueOf(tieZiId),chooseValue);
                            }else {
                                tieZiService.reportTieZi(String.valueOf(tieZiId),chooseValue,String.valueOf(cmyId));
                            }
                        }
                    }
                }
                break;
        }
    }
    /**
     * Each call makes a new layout manager and a new adapter, which replaces caseAdapter, so
     * earlier adapters no longer receive choices.
     */
    public void setCase(ArrayList<CaseBean> dataList){
        rvCase.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        caseAdapter = new CaseAdapter(this,dataList,R.layout.item_case);
        caseAdapter.setOnChooseItemCallback(new CaseAdapter.OnChooseItemCallback() {
            @Override
            public void onChooseItemSuccess(CaseBean data, int position) {
                // `type` is read when the item is tapped, not when the adapter was built, so the
                // position goes to whichever list is active at that time.
                if (type == 1){
                    chooseUserIndex = position;
                }else {
                    chooseIndex = position;
                }
                chooseValue = data.getCaseValue();
                // The comparison is made with the localized string, so "other" is recognised only
                // by its exact resource text.
                if (data.getCaseValue().equals(getString(R.string.other))){
                    viewCase.setVisibility(View.VISIBLE);
                }else {
                    viewCase.setVisibility(View.GONE);
                }
            }
        });
        rvCase.setAdapter(caseAdapter);
    }
    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    /**
     * Closes the screen only after a successful user report; any other result leaves the form
     * open.
     */
    @Override
    public void onUserOperationSuccess(String msg) {
        com.dorvafen.android.commonlib.utils.T.show(msg);
        finish();
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        com.dorvafen.android.commonlib.utils.T.show(msg);
        finish();
    }
}
