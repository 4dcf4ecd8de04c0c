/*
 * Applies a FengJin to a user for a chosen number of days with a chosen reason. The reasons come
 * from eleven string resources ending with other, which opens a free-text field with a live length
 * counter; the days come from a dialog of 29 entries. The intent's type picks the request. Type 1
 * calls fengJinUser with the cmyId and id extras. Any other value calls chuLiJuBaoUser with fields
 * from the JuBaoResult passed as data, which is loaded from the intent only when type is 2. A
 * successful request shows the returned message and closes the screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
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
import com.dorvafen.android.btoutiao.model.CaseBean;
import com.dorvafen.android.btoutiao.model.JuBaoResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;

import java.util.ArrayList;

public class FengJinActivity extends BaseUiActivity implements UserInfoService.OnUserOperationCallback {
    @BindView(R.id.rvFengJin)
    RecyclerView rvFengJin;
    @BindView(R.id.viewCase)
    LinearLayout viewCase;
    @BindView(R.id.etCase)
    EditText etCase;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    /**
     * cmyId and userId are used only on the type 1 path; juBaoResult is used only on the other
     * path.
     */
    private String cmyId;
    private int userId;
    private UserInfoService userInfoService;
    private CaseAdapter caseAdapter;
    private ArrayList<CaseBean> fengJinList = new ArrayList<>();
    private CaseBean caseBean;
    private String[] fengJin;
    /**
     * Label of the picked reason. It is null until a row is chosen, and submit checks for that.
     */
    private String chooseValue;
    private String[] days;
    private ArrayList<String> dayList = new ArrayList<>();
    /**
     * Zero means no day has been picked yet; picking one stores a value from 1 to 29.
     */
    private int fengJinDay;
    private int type;
    private JuBaoResult juBaoResult;

    /**
     * The counter shows the length, or 0 when the field is empty. The 200 is only displayed and is
     * not enforced here.
     */
    OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String charSequence = etCase.getText().toString();
            if (!TextUtils.isEmpty(charSequence)) {
                int content = charSequence.length();
                int limit = 200;
                tvLimit.setText(content + "/" + limit);
            } else {
                tvLimit.setText("0/200");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feng_jin;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.feng_jin);
        tvToolbarRight.setText(R.string.submit);
        type = getIntent().getIntExtra("type", 0);
        cmyId = getIntent().getStringExtra("cmyId");
        userId = getIntent().getIntExtra("id", 0);
        if (type == 2)
            juBaoResult = (JuBaoResult) getIntent().getSerializableExtra("data");
        etCase.addTextChangedListener(onTextChangeListener);
        userInfoService = new UserInfoService();
        userInfoService.setOnUserOperationCallback(this);
        fengJin = new String[]{getString(R.string.more_guang_gao), getString(R.string.more_wei_fan_gui_ding), getString(R.string.more_ru_ren),
                getString(R.string.more_wei_gui_tie), getString(R.string.more_you_dao), getString(R.string.more_bu_shi), getString(R.string.more_qin_quan),
                getString(R.string.more_xu_jia), getString(R.string.more_guan_shui), getString(R.string.more_wu_guan), getString(R.string.other)};
        for (int i = 0; i < fengJin.length; i++) {
            // Each label becomes a CaseBean row. The last one, other, is the label that setCase's
            // callback matches to show the text field.
            caseBean = new CaseBean();
            caseBean.setCaseValue(fengJin[i]);
            fengJinList.add(caseBean);
        }
        setCase(fengJinList);
        // Builds 29 entries, each a number from 1 to 29 followed by the day string; the array
        // index is later mapped back to the day count.
        for (int i = 0; i < 29; i++) {
            dayList.add(String.valueOf((i + 1) + getString(R.string.day)));
        }
        days = dayList.toArray(new String[]{});
    }

    public void setCase(final ArrayList<CaseBean> dataList) {
        rvFengJin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        caseAdapter = new CaseAdapter(this, dataList, R.layout.item_case);
        caseAdapter.setOnChooseItemCallback(new CaseAdapter.OnChooseItemCallback() {
            @Override
            public void onChooseItemSuccess(CaseBean item, int position) {
                chooseValue = item.getCaseValue();
                // Choosing other shows viewCase for a typed reason. Any other choice hides it, but
                // text already typed stays in etCase.
                if (item.getCaseValue().equals(getString(R.string.other))) {
                    viewCase.setVisibility(View.VISIBLE);
                } else {
                    viewCase.setVisibility(View.GONE);
                }
            }
        });
        rvFengJin.setAdapter(caseAdapter);
    }

    @OnClick({R.id.viewChooseDay, R.id.tvToolbarRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewChooseDay:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.choose_feng_jin_day);
                builder.setItems(days, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int insertAt) {
                        // The list is zero-based, so tapping the third entry stores fengJinDay 3
                        // and shows days[2].
                        fengJinDay = insertAt + 1;
                        tvDay.setText(days[insertAt]);
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.tvToolbarRight:
                // Checks run in order: a day first, then a reason, then non-blank text if the
                // reason is other. Only the first failure is reported.
                if (fengJinDay == 0) {
                    com.dorvafen.android.commonlib.utils.T.show(R.string.please_choose_fengjin_day);
                } else if (isEmpty(chooseValue)) {
                    com.dorvafen.android.commonlib.utils.T.show(R.string.please_choose_case);
                } else if (chooseValue.equals(getString(R.string.other)) && isEmpty(String.valueOf(etCase.getText()).trim())) {
                    com.dorvafen.android.commonlib.utils.T.show(R.string.please_choose_case);
                } else {
                    // With other, the typed text is sent untrimmed as the reason; otherwise the
                    // selected label is sent. The "2" and "1" passed to chuLiJuBaoUser are fixed
                    // values, and fengJinDay goes last.
                    if (chooseValue.equals(getString(R.string.other))) {
                        if (type == 1)
                            userInfoService.fengJinUser(cmyId, String.valueOf(userId), String.valueOf(fengJinDay), String.valueOf(etCase.getText()));
                        else userInfoService.chuLiJuBaoUser(String.valueOf(juBaoResult.getId()), String.valueOf(2), String.valueOf(etCase.getText()),
                                String.valueOf(juBaoResult.getUserId()), String.valueOf(juBaoResult.getPassiveUserId()), juBaoResult.getInformContent(),
                                String.valueOf(juBaoResult.getSectionId()), String.valueOf(juBaoResult.getWhetherModerator()), "1", String.valueOf(fengJinDay));
                    } else {
                        if (type == 1)
                            userInfoService.fengJinUser(cmyId, String.valueOf(userId), String.valueOf(fengJinDay), chooseValue);
                        else userInfoService.chuLiJuBaoUser(String.valueOf(juBaoResult.getId()), String.valueOf(2), chooseValue,
                                String.valueOf(juBaoResult.getUserId()), String.valueOf(juBaoResult.getPassiveUserId()), juBaoResult.getInformContent(),
                                String.valueOf(juBaoResult.getSectionId()), String.valueOf(juBaoResult.getWhetherModerator()), "1", String.valueOf(fengJinDay));
                    }
                }
                break;

            default:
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
    public void onUserOperationSuccess(String method) {
        // The callback's argument becomes the toast text before the screen closes.
        com.dorvafen.android.commonlib.utils.T.show(method);
        finish();
    }
}
