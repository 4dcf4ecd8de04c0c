/*
 * Confirmation screen shown after feedback is sent. It needs no setup, and its only action, a
 * click on tvFinish, closes it.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;

public class FeedbackSubmitActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_submit;
    }

    @Override
    protected void initDataAndView() {

    }

    @OnClick({R.id.tvFinish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
                // Closing returns to the screen below, since FeedbackActivity has already finished
                // itself.
                finish();
                break;
            default:
                break;
        }
    }
}
