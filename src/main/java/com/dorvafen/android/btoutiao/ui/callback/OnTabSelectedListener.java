package com.dorvafen.android.btoutiao.ui.callback;

import android.support.design.widget.TabLayout;

/**
 * TabLayout 选项卡监听，三个回调都有空实现，使用时只重写需要的那个
 */
public abstract class OnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
