/*
 * Collects a feedback message and a phone field and submits them through UserInfoService, showing
 * the loading view while the request runs. The submit button is enabled only while the message has
 * text. On success the screen is replaced by FeedbackSubmitActivity.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;

/**
 * desc,意见反馈界面
 */
public class FeedbackActivity extends BaseUiActivity implements UserInfoService.OnFeedbackCallback {
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.etPhone)
    EditText etPhone;
    private UserInfoService userInfoService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.feedback);
        userInfoService = new UserInfoService();
        userInfoService.setOnFeedbackCallback(this);
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated on every edit, so clearing the message disables the button again.
                btnSubmit.setEnabled(!(isEmpty(String.valueOf(etFeedback.getText())))
                        && (String.valueOf(etFeedback.getText())).length() >= 1);
                String editable1 = editable.toString().trim();
                // Only shows a toast at 200 or more trimmed characters; the text is not cut or
                // blocked here.
                if (editable1.length() >= 200) {
                    com.dorvafen.android.commonlib.utils.T.show(R.string.max_input_feedback);
                }
            }
        };
        etFeedback.addTextChangedListener(onTextChangeListener);
    }

    @OnClick(R.id.btnSubmit)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Only the message is URL-encoded; the phone text is sent as typed.
                userInfoService.feedback(URLEncodedUtil.URLEncoded(etFeedback.getText().toString()), String.valueOf(etPhone.getText()));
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
    public void onFeedbackSuccess(String msg) {
        // Calling finish() after starting the confirmation screen keeps back navigation from
        // returning to the filled-in form.
        startActivity(FeedbackSubmitActivity.class);
        finish();
    }
}
