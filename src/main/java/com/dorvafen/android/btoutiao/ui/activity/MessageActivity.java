/*
 * Hosts a message centre with two tabs, my messages and system messages, backed by a
 * FragmentStatePagerAdapter. initDataAndView fills titles before attaching the adapter, because
 * getCount and getPageTitle read that array. When the launching intent has from = "receiver", a
 * type extra of 30 to 33 preselects the system tab. EventBus MessageEvents toggle an unread marker
 * view for each tab.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.MessageEvent;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.fragment.MyMessageFragment;
import com.dorvafen.android.btoutiao.ui.fragment.SystemMsgFragment;

import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends BaseUiActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewMyMsg)
    View viewMyMsg;
    @BindView(R.id.viewSystemMsg)
    View viewSystemMsg;

    /**
     * Starts as an empty array so the adapter would report zero pages before the real titles are
     * set.
     */
    private String[] titles = new String[0];
    private String from;
    private int messageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initDataAndView() {

        toolbar.setTitle(R.string.message_center);

        //标题
        titles = new String[]{getString(R.string.my_message), getString(R.string.system_message)};

        // Adds one tab per title.
        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tab.setupWithViewPager(viewPager);

        from = getIntent().getStringExtra("from");
        // Any other from value, or a receiver launch with a type outside 30 to 33, keeps the
        // default first tab.
        if (from.equals("receiver")) {
            messageType = getIntent().getIntExtra("type", 0);
            if (messageType == 30 || messageType == 31 || messageType == 32 || messageType == 33) { //系统消息
                tab.getTabAt(1).select();
            }
        }

    }


    /**
     * 接收事件
     */
    @Override
    protected boolean canReceiveEvent() {
        return true;
    }


    /**
     * 未读消息提示
     */
    @Subscribe
    public void isHaveUnReadMsg(MessageEvent messageEvent) {
        // Type 1 drives the my-messages marker, and every other type drives the system marker. The
        // marker shows when isHaveUnRead is true and is hidden with GONE otherwise.
        if (messageEvent.getType() == 1) {
            viewMyMsg.setVisibility(messageEvent.isHaveUnRead() ? View.VISIBLE : View.GONE);
        } else {
            viewSystemMsg.setVisibility(messageEvent.isHaveUnRead() ? View.VISIBLE : View.GONE);
        }
    }


    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Builds a new fragment for each call, passing the page index to newInstance.
            // Positions other than 0 and 1 return null, but getCount limits positions to the two
            // titles.
            BaseFragment baseFragment = null;
            switch (i) {
                case 0:
                    baseFragment = MyMessageFragment.newInstance(i);
                    break;
                case 1:
                    baseFragment = SystemMsgFragment.newInstance(i);
                    break;

            }
            return baseFragment;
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
