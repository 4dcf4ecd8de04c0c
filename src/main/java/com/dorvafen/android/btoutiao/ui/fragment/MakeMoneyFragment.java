/*
 * A pager page that only supplies its layout id; its view setup and data loading hooks are empty.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.os.Bundle;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.ViewPagerFragment;

public class MakeMoneyFragment extends ViewPagerFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_money;
    }

    /**
     * Stores type in the arguments; this class never reads it back.
     */
    public static MakeMoneyFragment newInstance(int type) {
        MakeMoneyFragment makeMoneyFragment = new MakeMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        makeMoneyFragment.setArguments(bundle);
        return makeMoneyFragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onLoadData() {

    }
}
