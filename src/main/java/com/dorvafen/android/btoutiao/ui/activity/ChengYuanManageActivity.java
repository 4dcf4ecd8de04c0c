/*
 * Hosts a four-page tabbed screen for one community, identified by the cmyId and cmyIdentity
 * extras of the launching intent. initDataAndView builds the tab titles, then installs a
 * FragmentStatePagerAdapter that creates each page's fragment on demand, and links the TabLayout
 * to the ViewPager. The adapter reads the activity's cmyId, cmyIdentity and titles fields, so
 * these must be set before setAdapter runs.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.fragment.FengJinFragment;
import com.dorvafen.android.btoutiao.ui.fragment.JuBaoFragment;
import com.dorvafen.android.btoutiao.ui.fragment.LaHeiFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ShenFenChuLiFragment;

public class ChengYuanManageActivity extends BaseUiActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private int cmyId;
    private int cmyIdentity;
    private String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cheng_yuan_manage;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.cheng_yuan_manage);
        // Missing extras fall back to 0 rather than failing.
        cmyId = getIntent().getIntExtra("cmyId", 0);
        cmyIdentity = getIntent().getIntExtra("cmyIdentity", 0);
        // Title order fixes page order: indexes 0 to 3 here must match the cases in getItem.
        titles = new String[]{getString(R.string.shen_fen_chuli), getString(R.string.feng_jin),
                getString(R.string.ju_bao), getString(R.string.la_hei)};
        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // After linking, the tab labels follow getPageTitle, which returns the same titles array.
        tab.setupWithViewPager(viewpager);
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 3 get a fragment and any other position yields null; getCount
            // returns the four titles, so only those positions are requested.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Only the first page also receives cmyIdentity; the others take just the
                    // position and cmyId.
                    fragment = ShenFenChuLiFragment.newInstance(position, cmyId, cmyIdentity);
                    break;
                case 1:
                    fragment = FengJinFragment.newInstance(position, cmyId);
                    break;
                case 2:
                    fragment = JuBaoFragment.newInstance(position, cmyId);
                    break;
                case 3:
                    fragment = LaHeiFragment.newInstance(position, cmyId);
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
