/*
 * Sets the toolbar title and a right-hand label with a secondary text colour, and opens
 * ChooseCommunityActivity when viewChooseCmy is tapped. toolbar and tvToolbarRight are inherited,
 * not declared here.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

public class ZhuanFaActivity extends BaseUiActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuan_fa;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.zhuan_fa);
        tvToolbarRight.setText(R.string.fa_bu);
        tvToolbarRight.setTextColor(getResources().getColor(R.color.colorSecondTextBlack));


    }

    @OnClick(R.id.viewChooseCmy)
    public void click(View view){
        switch (view.getId()){
            case R.id.viewChooseCmy:
                startActivity(ChooseCommunityActivity.class);
                break;
        }
    }

}
