/*
 * Shows a two-tab history management screen for one cmy, identified by the cmyId and cmyIdentity
 * intent extras. initDataAndView reads those extras first, builds the titles array, and then gives
 * a FragmentStatePagerAdapter to the ViewPager. The adapter passes the tab position and both
 * extras into each ManageHistoryFragment, so the fields must be set before the adapter is created.
 * The toolbar's right icon opens AddHistoryActivity only when cmyIdentity is 3.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.fragment.ManageHistoryFragment;
import com.dorvafen.android.commonlib.utils.T;

/**
 * 历史事件管理
 */
public class HistoryActivity extends BaseUiActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Built in initDataAndView; its length is the page count and its entries are the page labels,
     * so adding a title adds a page.
     */
    private String[] titles;
    private int cmyId;
    private int cmyIdentity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initDataAndView() {
        // Both extras default to 0 when absent, so a missing cmyIdentity always ends in the
        // no_right branch of click.
        cmyId = getIntent().getIntExtra("cmyId", 0);
        cmyIdentity = getIntent().getIntExtra("cmyIdentity", 0);
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.history_manage);
        ivToolBarRight.setImageResource(R.drawable.ic_add);
        titles = new String[]{getString(R.string.ben_ba_history), getString(R.string.project_history)};
        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }
        viewpager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the visible
        // labels come from getPageTitle rather than from the addTab loop above.
        tab.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.ivToolBarRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivToolBarRight:
                // Only identity 3 may add history; any other value, including the default 0,
                // passes the no_right string to T.show instead.
                if (cmyIdentity == 3) {
                    Intent intent = new Intent(HistoryActivity.this, AddHistoryActivity.class);
                    intent.putExtra("from", "addHistory");
                    intent.putExtra("cmyId", cmyId);
                    startActivity(intent);
                } else {
                    T.show(R.string.no_right);
                }
                break;
        }
    }

    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position matches the index in titles, so 0 is the ben_ba_history page and 1 is
            // the project_history page; both get the same cmy id and identity.
            return new ManageHistoryFragment().newInstance(position, cmyId, cmyIdentity);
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
