/*
 * Hosts a three-tab pager for managing posts in one community, whose id comes from the intent's
 * "cmyId" extra. The titles array drives both the page count and the tab labels.
 * setupWithViewPager ties the tabs to the pager, so the labels come from getPageTitle. The adapter
 * creates each page's fragment from its index and the community id.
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
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.fragment.DeleteTieZiJiLuFragment;
import com.dorvafen.android.btoutiao.ui.fragment.JuBaoShenSuFragment;

/**
 * 帖子管理：举报、申诉、删除记录
 */
public class TieZiManageActivity extends BaseUiActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int cmyId;
    private String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tie_zi_manage;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.tie_zi_manage);

        // Defaults to 0 when the launching intent has no "cmyId".
        cmyId = getIntent().getIntExtra("cmyId", 0);
        titles = new String[]{getString(R.string.ju_bao),
                getString(R.string.shen_su),
                getString(R.string.delete_history)};

        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 4 is more than the other two pages, so all three fragments stay alive while
        // switching tabs.
        viewpager.setOffscreenPageLimit(4);
        tab.setupWithViewPager(viewpager);
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            BaseFragment fra = null;
            // Pages 0 and 1 share one fragment type and differ only by the index passed in. Any
            // index outside 0–2 returns null, but getCount limits indices to 0–2.
            switch (i) {
                case 0://举报
                case 1://申诉
                    fra = JuBaoShenSuFragment.newInstance(i, cmyId);
                    break;
                case 2://删除记录
                    fra = DeleteTieZiJiLuFragment.newInstance(i, cmyId);
                    break;
            }
            return fra;
        }

        @Override
        public int getCount() {
            // The page count follows the titles array, so adding a page also needs a matching
            // title and a case in getItem.
            return titles.length;
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
