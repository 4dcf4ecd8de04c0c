package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.LikeOrFollowEvent;
import com.dorvafen.android.btoutiao.event.LoginOutEvent;
import com.dorvafen.android.btoutiao.event.SetNoReadMsgEvent;
import com.dorvafen.android.btoutiao.ui.activity.CoinSearchActivity;
import com.dorvafen.android.btoutiao.ui.activity.MessageActivity;
import com.dorvafen.android.btoutiao.ui.activity.SearchActivity;
import com.dorvafen.android.btoutiao.ui.activity.SendTypeActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.callback.OnTabSelectedListener;
import com.dorvafen.android.btoutiao.ui.widget.SimpleToolbar;
import com.dorvafen.android.commonlib.utils.SP;

import org.greenrobot.eventbus.Subscribe;

/**
 * Top-level tab host with three pages in a fixed order. Index 2 is the market page, and both the
 * search button and the floating edit button change behavior on it.
 */
public class ViewPointFragment extends BaseFragment {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivFloatingEdit)
    ImageView ivFloatingEdit;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    private String[] titles;
    private SendTypeActivity sendTypeActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpoint;
    }

    @Override
    protected void initDataAndView() {
        // This order fixes the tab positions and must match the cases in MyPagerAdapter.getItem.
        // getCount returns titles.length, so a title added without a matching case makes getItem
        // return null for that position.
        titles = new String[]{getString(R.string.recommend), getString(R.string.ka_shuo), getString(R.string.market)};
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // With three pages, a limit of 4 keeps every page resident, so switching tabs never
        // recreates a page's list.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, replacing the tabs
        // added above. Both read the same titles array, so the text does not change.
        tabLayout.setupWithViewPager(viewPager);

        // 读取登录状态
        isLogin = SP.getboolean("isLogin");

        // The listener only fires on selection changes, so the initially selected first tab is
        // styled here by hand.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        updateTabTextView(tab, true, R.color.colorFirstTextBlack, R.color.colorSecondTextBlack);
        OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //定制tab字体颜色
                updateTabTextView(tab, true, R.color.colorFirstTextBlack, R.color.colorSecondTextBlack);
                int position = tab.getPosition();
                // The floating edit button is hidden only on the market tab (position 2).
                ivFloatingEdit.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false, R.color.colorFirstTextBlack, R.color.colorSecondTextBlack);
            }
        };
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    @OnClick({R.id.viewNotice, R.id.ivSearch, R.id.ivFloatingEdit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                // On the market tab, search opens CoinSearchActivity; every other tab opens
                // SearchActivity.
                if (tabLayout.getSelectedTabPosition() != 2) {
                    startActivity(SearchActivity.class);
                } else {
                    startActivity(CoinSearchActivity.class);
                }
                break;
            case R.id.ivFloatingEdit:
                sendTypeActivity = SendTypeActivity.newInstance(1, 0, "");
                sendTypeActivity.show(getActivity().getSupportFragmentManager(), "dialog");
                break;
            case R.id.viewNotice:
                getUserInfo();
                // If not logged in, the login dialog is shown instead of the message screen.
                if (isLogin) {
                    Intent intent = new Intent(getContext(), MessageActivity.class);
                    intent.putExtra("from", "main");
                    startActivity(intent);
                } else {
                    goLoginDialog();
                }
                break;
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        // Opts this fragment in to events for the @Subscribe handlers below.
        return true;
    }

    @Subscribe
    public void likeJumpTo(LikeOrFollowEvent likeOrFollowEvent) {
        // Only type 1 jumps back to the first tab; any other type leaves the selection alone.
        if (likeOrFollowEvent.getType() == 1) {
            tabLayout.getTabAt(0).select();
        }
    }

    @Subscribe
    public void setNoReadMsgCount(SetNoReadMsgEvent setNoReadMsgEvent) {
        int unReadCount = setNoReadMsgEvent.getUnReadCount();
        SimpleToolbar.setNoticeNumber(tvNotice, unReadCount);
    }

    @Subscribe
    public void loginOut(LoginOutEvent loginOutEvent) {
        // Logging out resets the unread badge to 0.
        SimpleToolbar.setNoticeNumber(tvNotice, 0);
    }

    /**
     * The child fragment manager keeps each page after its first creation, so getItem runs only
     * when a position has no fragment yet.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = ViewPointRecommendFragment.newInstance(position);
                    break;
                case 1:
                    fragment = KaShuoFragment.newInstance(position);
                    break;
                case 2:
                    fragment = MarketFragment.newInstance(position);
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
