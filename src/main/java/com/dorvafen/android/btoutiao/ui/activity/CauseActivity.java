/*
 * Lets the user pick a reason, or type one, for one of six actions and submits it. The "type"
 * extra is compared with R.string.delete_tie_zi, la_hei, shen_su, ju_bao_chu_li, shen_su_chu_li
 * and refuse_chu_li. initDataAndView reads that type's extras and builds its list of reason
 * labels. The toolbar submit click checks the choice and calls the matching TieZiService or
 * UserInfoService method. TieZiService results end in onTieZiOperationSuccess, which also posts
 * TieZiOperationEvent. UserInfoService results end in onUserOperationSuccess. Both show the
 * returned message and close.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.CaseAdapter;
import com.dorvafen.android.btoutiao.event.TieZiOperationEvent;
import com.dorvafen.android.btoutiao.model.CaseBean;
import com.dorvafen.android.btoutiao.model.JuBaoResult;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CauseActivity extends BaseUiActivity implements TieZiService.OnTieZiOperationCallback, UserInfoService.OnUserOperationCallback {

    @BindView(R.id.rvCase)
    RecyclerView rvCase;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.viewCase)
    LinearLayout viewCase;
    @BindView(R.id.etCase)
    EditText etCase;

    /**
     * Labels for the reason list, filled by whichever type branch matches and then copied into
     * caseList.
     */
    private String[] caseValue;
    private CaseBean caseBean;
    private ArrayList<CaseBean> caseList = new ArrayList<>();
    private CaseAdapter caseAdapter;
    private int tieZiId;
    private String type;
    private String cmyId;
    private TieZiResult tieZiResult;
    /**
     * Label of the last tapped reason; it stays empty until a tap, and submit refuses while it is
     * empty.
     */
    private String chooseValue;
    /**
     * Copy of the "from" extra. 1 means userId and cmyId come as extras; any other value means a
     * JuBaoResult comes under "data".
     */
    private int form;
    private int userId;
    /**
     * Read by la_hei when form is not 1, and by refuse_chu_li; both chuLiJuBaoUser calls take all
     * their ids from it.
     */
    private JuBaoResult juBaoResult;
    private TieZiService tieZiService;
    private UserInfoService userInfoService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shantie_lahei_shensu;
    }

    @Override
    protected void initDataAndView() {
        // type is also the toolbar title and the tag in TieZiOperationEvent. It must equal one of
        // the six string resources exactly in the current locale, or no branch below matches.
        type = getIntent().getStringExtra("type");
        // The listener field is already set here, because field initializers run when the activity
        // object is constructed, before initDataAndView.
        etCase.addTextChangedListener(onTextChangeListener);
        toolbar.setTitle(type);
        tvToolbarRight.setText(R.string.submit);
        if (type.equals(getString(R.string.delete_tie_zi))) {
            // A missing extra gives tieZiId 0. This list ends with R.string.content_other, while
            // the free-text box appears only for a label equal to R.string.other.
            tieZiId = getIntent().getIntExtra("tieZiId", 0);
            caseValue = new String[]{getString(R.string.guang_gao_ying_xiao), getString(R.string.xu_jia), getString(R.string.wei_fa_wei_gui),
                    getString(R.string.you_dao), getString(R.string.wu_ru), getString(R.string.qin_quan), getString(R.string.she_huang_bao_li),
                    getString(R.string.guan_shui), getString(R.string.content_other)};
        } else if (type.equals(getString(R.string.la_hei))) {
            form = getIntent().getIntExtra("from", 0);
            // With from == 1 the target arrives as plain ids for laHeiUser. Otherwise the whole
            // JuBaoResult is passed, and submit reads the report fields from it.
            if (form == 1) {
                userId = getIntent().getIntExtra("id", 0);
                cmyId = getIntent().getStringExtra("cmyId");
            } else {
                juBaoResult = (JuBaoResult) getIntent().getSerializableExtra("data");
            }
            caseValue = new String[]{getString(R.string.jing_bao_wu_xiao), getString(R.string.bu_shi_yan_wu_xiao),
                    getString(R.string.wu_ru_wu_xiao), getString(R.string.you_dao_wu_xiao), getString(R.string.fa_wei_gui_wu_xiao),
                    getString(R.string.xu_jia_wu_xiao), getString(R.string.guan_shui_wu_xiao), getString(R.string.xin_xi_wei_gui_wu_xiao),
                    getString(R.string.wu_guan_wu_xiao), getString(R.string.other)};
        } else if (type.equals(getString(R.string.shen_su))) {
            // Here cmyId arrives as a String extra and is passed to shenSu unchanged.
            cmyId = getIntent().getStringExtra("cmyId");
            tieZiId = getIntent().getIntExtra("tieZiId", 0);
            caseValue = new String[]{getString(R.string.no_guang_gao), getString(R.string.no_xu_jia), getString(R.string.no_wei_fa_wei_gui),
                    getString(R.string.no_you_dao), getString(R.string.no_wu_ru), getString(R.string.no_qin_quan), getString(R.string.no_she_huang),
                    getString(R.string.no_guan_shui), getString(R.string.tiezi_xiang_guan), getString(R.string.other)};
        } else if (type.equals(getString(R.string.ju_bao_chu_li))) {
            // Here cmyId arrives as an int and is converted to text; a missing extra becomes "0".
            cmyId = String.valueOf(getIntent().getIntExtra("cmyId", 0));
            tieZiResult = (TieZiResult) getIntent().getSerializableExtra("tieZiResult");
            caseValue = new String[]{getString(R.string.no_guang_gao), getString(R.string.no_xu_jia), getString(R.string.no_wei_fa_wei_gui),
                    getString(R.string.no_you_dao), getString(R.string.no_wu_ru), getString(R.string.no_qin_quan), getString(R.string.no_she_huang),
                    getString(R.string.no_guan_shui), getString(R.string.tiezi_xiang_guan), getString(R.string.other)};
        } else if (type.equals(getString(R.string.shen_su_chu_li))) {
            cmyId = String.valueOf(getIntent().getIntExtra("cmyId", 0));
            tieZiResult = (TieZiResult) getIntent().getSerializableExtra("tieZiResult");
            caseValue = new String[]{getString(R.string.you_guang_gao), getString(R.string.you_xu_jia), getString(R.string.you_wei_gui),
                    getString(R.string.you_you_dao), getString(R.string.you_wu_ru), getString(R.string.you_qin_quan), getString(R.string.you_she_huang),
                    getString(R.string.you_guan_shui), getString(R.string.you_bu_xiang_guan), getString(R.string.other)};
        } else if (type.equals(getString(R.string.refuse_chu_li))) {
            juBaoResult = (JuBaoResult) getIntent().getSerializableExtra("data");
            caseValue = new String[]{getString(R.string.no_guang_gao), getString(R.string.no_xu_jia), getString(R.string.no_wei_fa_wei_gui),
                    getString(R.string.no_you_dao), getString(R.string.no_wu_ru), getString(R.string.no_qin_quan), getString(R.string.no_she_huang),
                    getString(R.string.no_guan_shui), getString(R.string.tiezi_xiang_guan), getString(R.string.other)};
        }

        // Wraps each label in a CaseBean in order, so list row i shows caseValue[i].
        for (int i = 0; i < caseValue.length; i++) {
            caseBean = new CaseBean();
            caseBean.setCaseValue(caseValue[i]);
            caseList.add(caseBean);
        }
        setCase(caseList);
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiOperationCallback(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnUserOperationCallback(this);
    }

    /**
     * Attaches a new layout manager and adapter for dataList. Each tap records the label in
     * chooseValue and shows the free-text box only for R.string.other.
     */
    public void setCase(ArrayList<CaseBean> dataList) {
        rvCase.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        caseAdapter = new CaseAdapter(this, dataList, R.layout.item_case);
        caseAdapter.setOnChooseItemCallback(new CaseAdapter.OnChooseItemCallback() {
            @Override
            public void onChooseItemSuccess(CaseBean data, int position) {
                chooseValue = data.getCaseValue();
                if (data.getCaseValue().equals(getString(R.string.other))) {
                    viewCase.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the box keeps any typed text, but submit reads it only while other is
                    // chosen.
                    viewCase.setVisibility(View.GONE);
                }
            }
        });
        rvCase.setAdapter(caseAdapter);
    }

    @OnClick({R.id.tvToolbarRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvToolbarRight:
                // Two cases send nothing and show the same please_choose_case toast: no reason
                // chosen, or other chosen with blank typed text.
                if (isEmpty(chooseValue)) {
                    T.show(R.string.please_choose_case);
                } else {
                    if (chooseValue.equals(getString(R.string.other)) && isEmpty(String.valueOf(etCase.getText()).trim())) {
                        T.show(R.string.please_choose_case);
                    } else {
                        // The reason is the typed text for other, otherwise the chosen label. The
                        // two branches below repeat the same six-way dispatch and differ only in
                        // that reason argument, so a change to any type's call must be made in
                        // both.
                        if (chooseValue.equals(getString(R.string.other))) {
                            String otherValue = etCase.getText().toString().trim();
                            if (type.equals(getString(R.string.delete_tie_zi))) {
                                tieZiService.deleteTieZi(String.valueOf(tieZiId), otherValue);
                            } else if (type.equals(getString(R.string.la_hei))) {
                                if (form == 1) {
                                    userInfoService.laHeiUser(cmyId, String.valueOf(userId), otherValue);
                                } else {
                                    // The la_hei and refuse_chu_li calls to chuLiJuBaoUser differ
                                    // only in their second and ninth arguments.
                                    userInfoService.chuLiJuBaoUser(String.valueOf(juBaoResult.getId()), "2", otherValue, String.valueOf(juBaoResult.getUserId()), String.valueOf(juBaoResult.getPassiveUserId()),
                                            juBaoResult.getInformContent(), String.valueOf(juBaoResult.getSectionId()), String.valueOf(juBaoResult.getWhetherModerator()), "2", "");
                                }
                            } else if (type.equals(getString(R.string.shen_su))) {
                                tieZiService.shenSu(String.valueOf(tieZiId), cmyId, otherValue);
                            } else if (type.equals(getString(R.string.ju_bao_chu_li))) {
                                // Both ju_bao_chu_li and shen_su_chu_li take every id from
                                // tieZiResult except cmyId, which comes from the extra read in
                                // initDataAndView.
                                tieZiService.chuLiJuBao(String.valueOf(tieZiResult.getId()), String.valueOf(tieZiResult.getUserId()), String.valueOf(tieZiResult.getTopicId()), String.valueOf(cmyId), "3", otherValue, tieZiResult.getInformContent());
                            } else if (type.equals(getString(R.string.shen_su_chu_li))) {
                                tieZiService.chuLiShenSu(String.valueOf(tieZiResult.getId()), String.valueOf(tieZiResult.getUserId()), String.valueOf(tieZiResult.getTopicId()), String.valueOf(cmyId), "3", otherValue);
                            } else if (type.equals(getString(R.string.refuse_chu_li))) {
                                userInfoService.chuLiJuBaoUser(String.valueOf(juBaoResult.getId()), "3", otherValue, String.valueOf(juBaoResult.getUserId()), String.valueOf(juBaoResult.getPassiveUserId()),
                                        juBaoResult.getInformContent(), String.valueOf(juBaoResult.getSectionId()), String.valueOf(juBaoResult.getWhetherModerator()), "", "");
                            }
                        } else {
                            if (type.equals(getString(R.string.delete_tie_zi))) {
                                tieZiService.deleteTieZi(String.valueOf(tieZiId), chooseValue);
                            } else if (type.equals(getString(R.string.la_hei))) {
                                if (form == 1) {
                                    userInfoService.laHeiUser(cmyId, String.valueOf(userId), chooseValue);
                                } else {
                                    userInfoService.chuLiJuBaoUser(String.valueOf(juBaoResult.getId()), "2", chooseValue, String.valueOf(juBaoResult.getUserId()), String.valueOf(juBaoResult.getPassiveUserId()),
                                            juBaoResult.getInformContent(), String.valueOf(juBaoResult.getSectionId()), String.valueOf(juBaoResult.getWhetherModerator()), "2", "");
                                }
                            } else if (type.equals(getString(R.string.shen_su))) {
                                tieZiService.shenSu(String.valueOf(tieZiId), cmyId, chooseValue);
                            } else if (type.equals(getString(R.string.ju_bao_chu_li))) {
                                tieZiService.chuLiJuBao(String.valueOf(tieZiResult.getId()), String.valueOf(tieZiResult.getUserId()), String.valueOf(tieZiResult.getTopicId()), String.valueOf(cmyId), "3", chooseValue, tieZiResult.getInformContent());
                            } else if (type.equals(getString(R.string.shen_su_chu_li))) {
                                tieZiService.chuLiShenSu(String.valueOf(tieZiResult.getId()), String.valueOf(tieZiResult.getUserId()), String.valueOf(tieZiResult.getTopicId()), String.valueOf(cmyId), "3", chooseValue);
                            } else if (type.equals(getString(R.string.refuse_chu_li))) {
                                userInfoService.chuLiJuBaoUser(String.valueOf(juBaoResult.getId()), "3", chooseValue, String.valueOf(juBaoResult.getUserId()), String.valueOf(juBaoResult.getPassiveUserId()),
                                        juBaoResult.getInformContent(), String.valueOf(juBaoResult.getSectionId()), String.valueOf(juBaoResult.getWhetherModerator()), "", "");
                            }
                        }
                    }
                }
                break;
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
    public void onTieZiOperationSuccess(String msg) {
        T.show(msg);
        // Only TieZiService results post an event. It is tagged with type, so receivers can tell
        // which action finished.
        EventBus.getDefault().post(new TieZiOperationEvent(type));
        finish();
    }

    @Override
    public void onUserOperationSuccess(String msg) {
        T.show(msg);
        finish();
    }

    /**
     * Only onTextChanged is overridden. It rewrites the counter on every edit but does not cut
     * text longer than 200 characters.
     */
    OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the typed length against 200, for example "45/200". Empty text shows "0/200".
            String s1 = etCase.getText().toString();
            if (!TextUtils.isEmpty(s1)) {
                // String.length counts UTF-16 units, so a character outside the Basic Multilingual
                // Plane adds 2 to the count.
                int length = s1.length();
                int limit = 200;
                tvLimit.setText(length + "/" + limit);
            } else {
                tvLimit.setText("0/200");
            }
        }
    };
}
