/*
 * Shows two tabs, titled from string resources, each backed by a MyTieZiFragment built with its
 * tab index. The titles array drives the tab count and labels, so it must be filled before the
 * adapter is attached.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.fragment.MyTieZiFragment;

public class MyTieZiActivity extends BaseUiActivity {
    private String[] titles;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tie_zi;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.tie_zi);
        // Order matters: index 0 is the long-text tab and index 1 the short-text tab, matching the
        // index passed to MyTieZiFragment.newInstance.
        titles = new String[]{getString(R.string.my_long_text),getString(R.string.my_short_text)};
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // After this call the tab labels come from MyPagerAdapter.getPageTitle, which reads the
        // same titles array.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Non-static so it can read the activity's titles array.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for position i, and
            // keeps the created fragment for reuse.
            return MyTieZiFragment.newInstance(i);
        }

        @Override
        public int getCount() {
            // Reads titles, which is null until initDataAndView fills it.
            return titles.length;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
