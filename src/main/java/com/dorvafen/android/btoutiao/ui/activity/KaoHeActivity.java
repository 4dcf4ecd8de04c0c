/*
 * Shows this month's assessment figures passed in the intent as a KaoHeResult. Each count is shown
 * as two numbers joined by a slash, next to whether the previous month passed and an explanation
 * text.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.KaoHeResult;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

public class KaoHeActivity extends BaseUiActivity{
    @BindView(R.id.tvUpMonth)
    TextView tvUpMonth;
    @BindView(R.id.tvSendNumber)
    TextView tvSendNumber;
    @BindView(R.id.tvJiaJing)
    TextView tvJiaJing;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvKaoHeShuoMing)
    TextView tvKaoHeShuoMing;
    private KaoHeResult kaoHeResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kao_he;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.ben_yue_kao_he);
        kaoHeResult = (KaoHeResult)getIntent().getSerializableExtra("data");
        // A missing "data" extra leaves every text view as laid out.
        if (kaoHeResult != null){
            // The pass flag only picks which word goes into the up_month_check format.
            tvUpMonth.setText(kaoHeResult.isPreviousPass()?String.format(getString(R.string.up_month_check),getString(R.string.finish)):String.format(getString(R.string.up_month_check),getString(R.string.no_finish)));
            // Shows the M-suffixed getter first, then the plain one; for example 3 and 10 give
            // "3/10".
            tvSendNumber.setText(String.valueOf(kaoHeResult.getPushTopicM()+"/"+kaoHeResult.getPushTopic()));
            tvJiaJing.setText(String.valueOf(kaoHeResult.getEliteM()+"/"+kaoHeResult.getElite()));
            tvSign.setText(String.valueOf(kaoHeResult.getSignInM()+"/"+kaoHeResult.getSignIn()));
            tvKaoHeShuoMing.setText(kaoHeResult.getExplain());
        }
    }
}
