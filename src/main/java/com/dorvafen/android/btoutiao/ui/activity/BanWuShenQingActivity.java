/*
 * Request form for a community role. A "type" extra of 1 applies for a moderator job; any other
 * value requests a medal. Type 1 uses a fixed two-entry job list and CommunityService. Otherwise
 * MedalService is asked which medals can be requested, and its answer fills the choice list.
 * Picking an entry sets jobOrMedalId, which together with a non-empty reason enables Save. Save
 * sends the community id, that id and the URL-encoded reason to the matching service, then shows
 * the reply and closes.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.service.MedalService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

public class BanWuShenQingActivity extends BaseUiActivity implements MedalService.OnCanRequestMedalCallback, MedalService.OnRequestMedalCallback, CommunityService.OnBanWuCallback {

    @BindView(R.id.tvMedalName)
    TextView tvMedalName;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    private int cmyId;
    /**
     * Only 1 takes the job path; 2 changes just the title and otherwise follows the medal path
     * like any other value.
     */
    private int type;
    private MedalService medalService;
    /**
     * 0 means nothing picked yet. For jobs it is 1 or 2; for medals it is the chosen MedalBean's
     * id.
     */
    private int jobOrMedalId;
    private List<MedalBean> dataList = new ArrayList<>();
    private List<String> medalItems = new ArrayList<>();
    /**
     * Starts empty, so the picker does nothing until a list exists.
     */
    private String[] items = new String[0];
    private CommunityService communityService;
    private String dialogTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ban_wu_shen_qing;
    }

    @Override
    protected void initDataAndView() {
        type = getIntent().getIntExtra("type", 0);
        cmyId = getIntent().getIntExtra("cmyId", 0);
        if (type == 2) {
            toolbar.setTitle(R.string.da_ren);
        } else {
            toolbar.setTitle(R.string.request_ban_wu);
        }
        if (type == 1) {
            tvMedalName.setText(getString(R.string.please_choose_job));
            dialogTitle = getString(R.string.please_choose_job);
            items = new String[]{getString(R.string.big_ban_zhu), getString(R.string.small_ban_zhu)};
            communityService = new CommunityService();
            communityService.setOnBanWuCallback(this);
        } else {
            tvMedalName.setText(getString(R.string.please_choose_da_ren));
            dialogTitle = getString(R.string.please_choose_da_ren);
            medalService = new MedalService();
            medalService.setOnCanRequestMedalCallback(this);
            // In medal mode the choice list is filled only from this request's result; until then
            // items stays empty.
            medalService.canRequestMedal();
            medalService.setOnRequestMedalCallback(this);
        }
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setBtnState();
            }
        };
        etReason.addTextChangedListener(onTextChangeListener);
    }

    public void setBtnState() {
        // Save needs both a picked job or medal and a non-empty reason.
        btnSave.setEnabled(!(jobOrMedalId == 0 || isEmpty(String.valueOf(etReason.getText()))));
    }

    @OnClick({R.id.viewBanWuDaRenName, R.id.btnSave})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.viewBanWuDaRenName:
                // Guards the medal case before the medal list has arrived, or when it came back
                // null.
                if (items == null || items.length == 0) {
                    return;
                }
                new AlertDialog.Builder(this).setTitle(dialogTitle)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvMedalName.setText(items[which]);
                                if (type == 1) {
                                    // The first job label maps to id 1, the second to id 2.
                                    jobOrMedalId = which + 1;
                                } else {
                                    // Indexes into dataList line up with items because items was
                                    // built from dataList in the same order.
                                    jobOrMedalId = dataList.get(which).getId();
                                }
                                setBtnState();
                            }
                        }).show();
                break;
            case R.id.btnSave:
                if (type == 1) {
                    requestBanWu();
                } else {
                    requestMedal();
                }
                break;
            default:
                break;
        }
    }

    public void requestBanWu() {
        communityService.addJob(String.valueOf(cmyId), String.valueOf(jobOrMedalId), URLEncodedUtil.URLEncoded(etReason.getText().toString()));
    }

    public void requestMedal() {
        medalService.requestMedal(String.valueOf(cmyId), String.valueOf(jobOrMedalId), URLEncodedUtil.URLEncoded(etReason.getText().toString()));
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
    public void onCanRequestMedalSuccess(String msg, List<MedalBean> data) {
        // A null list leaves items empty, so the picker stays inert.
        if (data != null) {
            dataList = data;
            for (MedalBean medalResult : data) {
                medalItems.add(medalResult.getMedalName());
            }
            items = medalItems.toArray(new String[0]);
        }
    }

    @Override
    public void onRequestMedalSuccess(String msg) {
        // Shows the server's message rather than a fixed string, then closes.
        T.show(msg);
        finish();
    }

    @Override
    public void onBanWuSuccess(String msg) {
        T.show(msg);
        finish();
    }
}
