/*
 * Collects a reason for a refusal and submits it to the server. The "type" extra picks the mode,
 * and only mode 0 is handled: it sets the title, builds the preset reasons according to the
 * "classify" extra, and reads the record to act on from the "data" extra. The reasons are shown as
 * a list, and picking the "other" reason reveals a free-text box. Submitting calls either the
 * identity review or passOrRefuseSmall, depending on classify. On success it posts a
 * ShenFenChuLiEvent and closes.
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
import com.dorvafen.android.btoutiao.event.ShenFenChuLiEvent;
import com.dorvafen.android.btoutiao.model.CaseBean;
import com.dorvafen.android.btoutiao.model.ShenFenChuLiResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 拒绝原因
 */
public class RefuseCauseActivity extends BaseUiActivity implements UserInfoService.OnShenHeCallback {

    @BindView(R.id.etCase)
    EditText etCase;
    @BindView(R.id.rvCase)
    RecyclerView rvCase;
    @BindView(R.id.viewCase)
    LinearLayout viewCase;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    /**
     * Preset reason labels, filled only in the type 0 branch of initDataAndView; setData turns
     * them into list rows.
     */
    private String[] caseValue;
    private CaseBean caseBean;
    private ArrayList<CaseBean> caseList = new ArrayList<>();
    private CaseAdapter caseAdapter;
    /**
     * Label of the reason last tapped; when "other" is submitted, the trimmed typed text replaces
     * it.
     */
    private String chooseValue;
    private UserInfoService userInfoService;
    private int type;
    /**
     * Record id from the intent; only shenHe uses it.
     */
    private int id;
    private String title;
    private int classify;
    /**
     * Record from the "data" extra; passOrRefuseSmall takes its id, section, user and apply type
     * from it.
     */
    private ShenFenChuLiResult shenFenChuLiResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_cause;
    }

    @Override
    protected void initDataAndView() {
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        tvToolbarRight.setText(R.string.submit);
        switch (type) {
            case 0:
                title = getString(R.string.shen_fen_chuli);
                classify = getIntent().getIntExtra("classify", 0);
                // classify 3 gets two reasons and every other value gets three; in both cases
                // "other" is last.
                if (classify == 3) {
                    caseValue = new String[]{getString(R.string.about_event_wait), getString(R.string.other)};
                } else {
                    caseValue = new String[]{getString(R.string.not_up_to_standard), getResources().getString(R.string.wait_review), getString(R.string.other)};
                }
                shenFenChuLiResult = (ShenFenChuLiResult) getIntent().getSerializableExtra("data");
                break;
        }
        toolbar.setTitle(title);
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String des = etCase.getText().toString();
                // The counter shows the current length, or zero when the field is cleared. The
                // 200 limit is displayed here, not enforced.
                if (!TextUtils.isEmpty(des)) {
                    int length = des.length();
                    int max = 200;
                    tvLimit.setText(String.valueOf(length + "/" + max));
                } else {
                    tvLimit.setText(String.valueOf(0 + "/" + 200));
                }

            }
        };
        etCase.addTextChangedListener(onTextChangeListener);
        // setData must run after caseValue has been chosen above, since it reads that array.
        setData();
        userInfoService = new UserInfoService();
        userInfoService.setOnShenHeCallback(this);
    }

    /**
     * Wraps each label in a CaseBean in array order and appends it to caseList, so a second call
     * would duplicate the rows.
     */
    public void setData() {
        for (int i = 0; i < caseValue.length; i++) {
            caseBean = new CaseBean();
            caseBean.setCaseValue(caseValue[i]);
            caseList.add(caseBean);
        }
        setCase(caseList);
    }

    public void setCase(ArrayList<CaseBean> caseBeans) {
        rvCase.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        caseAdapter = new CaseAdapter(this, caseBeans, R.layout.item_case);
        caseAdapter.setOnChooseItemCallback(new CaseAdapter.OnChooseItemCallback() {
            @Override
            public void onChooseItemSuccess(CaseBean data, int position) {
                // Picking a preset reason hides the free-text box but keeps any text already typed
                // in etCase.
                chooseValue = data.getCaseValue();
                if (data.getCaseValue().equals(getString(R.string.other))) {
                    viewCase.setVisibility(View.VISIBLE);
                } else {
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
                // Submitting without a chosen reason only shows a prompt.
                if (isEmpty(chooseValue)){
                    T.show(R.string.please_choose_case);
                } else if (chooseValue.equals(getString(R.string.other)) || viewCase.getVisibility() == View.VISIBLE){
                    // For "other", the trimmed typed text replaces chooseValue. The free-text box
                    // stays visible while "other" is picked, so a later tap reads the current text.
                    if (isEmpty(String.valueOf(etCase.getText()))){
                        // The same prompt is reused when "other" is chosen but the box is empty.
                        T.show(R.string.please_choose_case);
                    } else {
                        chooseValue = etCase.getText().toString().trim();
                        request();
                    }
                }  else {
                    request();
                }
                break;
        }
    }

    private void request() {
        switch (type) {
            case 0:
                // classify 2 goes to the identity review using the id extra; every other classify
                // goes to passOrRefuseSmall with the literal "2".
                if (classify == 2) {
                    shenHe();
                } else {
                    passOrRefuseSmall("2");
                }
                break;
        }
    }

    /**
     * 通过或拒绝挖小沙审核
     *
     * @param passOrRefuse
     */
    public void passOrRefuseSmall(String passOrRefuse) {
        // Every value is converted to a string, and the chosen or typed reason goes in as the
        // second argument.
        userInfoService.passOrRefuseSmall(String.valueOf(shenFenChuLiResult.getId()), chooseValue,
                String.valueOf(shenFenChuLiResult.getSectionId()), String.valueOf(shenFenChuLiResult.getUserId()),
                String.valueOf(shenFenChuLiResult.getApplyType()), passOrRefuse);
    }

    /**
     * 身份审核
     */
    public void shenHe() {
        userInfoService.shenHeShenFen(String.valueOf(id), chooseValue, false);
    }

    @Override
    public void loading() {
        loadingDialog.show();
    }

    @Override
    public void complete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onShenHeSuccess(String msg) {
        // The event lets subscribers react to the handled record before this screen closes.
        T.show(msg);
        EventBus.getDefault().post(new ShenFenChuLiEvent());
        finish();
    }
}
