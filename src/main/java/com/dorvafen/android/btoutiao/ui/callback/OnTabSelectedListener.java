package com.dorvafen.android.btoutiao.ui.callback;

import android.support.design.widget.TabLayout;

/**
 * TabLayout tab listener with empty callbacks; override only the one you need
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
