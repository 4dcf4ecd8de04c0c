/*
 * Shows the text from the "systemMsg" extra in a message dialog whose single confirm button closes
 * the activity, then calls setOnTouchOutside(false) right after the dialog is shown.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;

public class FrozenPayPwdActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_frozen_pay_pwd;
    }

    @Override
    protected void initDataAndView() {
        String msg = getIntent().getStringExtra("systemMsg");
        ShowDialog.showMsgDialog(this, msg, "",
                getString(R.string.yes_i_know), new ShowDialog.OnPositiveCallback() {
                    @Override
                    public void onPositiveSuccess() {
                        FrozenPayPwdActivity.this.finish();
                    }
                });
        ShowDialog.setOnTouchOutside(false);
    }
}
