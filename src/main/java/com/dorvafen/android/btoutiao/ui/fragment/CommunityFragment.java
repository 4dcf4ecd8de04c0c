package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.BigTypeEvent;
import com.dorvafen.android.btoutiao.ui.activity.CmyClassifyActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityListActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.callback.OnTabSelectedListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * Community (second tab of the home page).
 * <p>
 * Four pages in a fixed order: the communities the user has joined (FollowFragment, which shows
 * recommendations to join when logged out or when none are joined), the community
 * recommendations with banner, quality communities and categories (RecommendFragment), the posts
 * of the users followed (ViewPointFollowFragment, which shows users to follow when logged out or
 * when none are followed) and the newest posts (ViewPointNewsFragment).
 */
public class CommunityFragment extends BaseFragment {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initDataAndView() {
        // This order fixes the tab positions and must match the cases in MyPagerAdapter.getItem.
        titles = new String[]{getString(R.string.community_follow), getString(R.string.recommend),
                getString(R.string.follow_dong_tai), getString(R.string.newest)};
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // Every page stays resident, so switching tabs never reloads a page.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);

        // The listener only fires on selection changes, so the initially selected first tab is
        // styled here by hand.
        updateTabTextView(tabLayout.getTabAt(0), true, R.color.colorWhite, R.color.colorWhite);
        for (int i = 1; i < tabLayout.getTabCount(); i++) {
            updateTabTextView(tabLayout.getTabAt(i), false, R.color.colorWhite, R.color.colorWhite);
        }
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true, R.color.colorWhite, R.color.colorWhite);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false, R.color.colorWhite, R.color.colorWhite);
            }
        });
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    //大分类点击事件
    @Subscribe
    public void chooseBigType(BigTypeEvent bigTypeEvent) {
        startActivityForResult(new Intent(getContext(), CmyClassifyActivity.class), CmyClassifyActivity.CHOOSE_CMY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CmyClassifyActivity.CHOOSE_CMY && data != null) {
            Intent intent = new Intent(getContext(), CommunityListActivity.class);
            intent.putExtra("id", data.getIntExtra("id", 0));
            startActivity(intent);
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = FollowFragment.newInstance(position);
                    break;
                case 1:
                    fragment = RecommendFragment.newInstance(position);
                    break;
                case 2:
                    fragment = ViewPointFollowFragment.newInstance(position);
                    break;
                case 3:
                    fragment = ViewPointNewsFragment.newInstance(position);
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
