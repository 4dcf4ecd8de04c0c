/*
 * Hosts the market screen's two tabs and swaps the all-market and optional-market child fragments
 * into R.id.content. Each child is created on first need and kept in a field, so switching tabs
 * reuses the same instance and both stay reachable from the CollectEvent handler. The screen opens
 * on the full market, and collect changes posted as CollectEvent are routed to whichever list must
 * reload.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.CollectEvent;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

public class MarketFragment extends BaseFragment {
    @BindView(R.id.tvOptional)
    TextView tvOptional;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.content)
    FrameLayout content;
    private FragmentManager fragmentManager;
    private MarketAllFragment marketAllFragment;
    private MarketOptionalFragment marketOptionalFragment;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    public static MarketFragment newInstance(int type) {
        MarketFragment marketFragment = new MarketFragment();
        Bundle bundle = new Bundle();
        // Puts type into the arguments bundle under "type"; tab clicks set the type field
        // directly.
        bundle.putInt("type", type);
        marketFragment.setArguments(bundle);
        return marketFragment;
    }

    @Override
    protected void initDataAndView() {
        // The tab clicks reuse this manager; the all-market child is shown first while the tab
        // styling stays as the layout defines it.
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (marketAllFragment == null) {
            marketAllFragment = new MarketAllFragment();
        }
        fragmentTransaction.replace(R.id.content, marketAllFragment).commit();
    }

    @OnClick({R.id.tvOptional, R.id.tvAll})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvOptional:
                type = 1;
                // The selected tab gets the red background and white text, the other the white
                // background and black text.
                tvOptional.setBackground(content.getResources().getDrawable(R.drawable.shape_btn_market_red));
                tvAll.setBackground(content.getResources().getDrawable(R.drawable.shape_btn_market_white));
                tvOptional.setTextColor(content.getResources().getColor(R.color.colorWhite));
                tvAll.setTextColor(content.getResources().getColor(R.color.colorFirstTextBlack));
                FragmentTransaction fragmentTransaction =
                        fragmentManager.beginTransaction();
                // Created on the first tap and then kept, so isCollect can refresh the optional
                // list only once this tab has been opened.
                if (marketOptionalFragment == null) {
                    marketOptionalFragment = new MarketOptionalFragment();
                }
                fragmentTransaction.replace(R.id.content, marketOptionalFragment).commit();
                break;
            case R.id.tvAll:
                type = 2;
                tvOptional.setBackground(content.getResources().getDrawable(R.drawable.shape_btn_market_white));
                tvAll.setBackground(content.getResources().getDrawable(R.drawable.shape_btn_market_red));
                tvOptional.setTextColor(content.getResources().getColor(R.color.colorFirstTextBlack));
                tvAll.setTextColor(content.getResources().getColor(R.color.colorWhite));
                FragmentTransaction fragmentTransaction1 =
                        fragmentManager.beginTransaction();
                // Normally already set by initDataAndView; the check covers a click before that
                // has run.
                if (marketAllFragment == null) {
                    marketAllFragment = new MarketAllFragment();
                }
                fragmentTransaction1.replace(R.id.content, marketAllFragment).commit();
                break;
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Under EventBus's default mode this runs on the posting thread. Type 1 comes from
     * MarketAllFragment after a collect change, type 2 reloads the full market, and any other type
     * reloads both; the null checks skip a child that was never created.
     */
    @Subscribe
    public void isCollect(CollectEvent collectEvent) {
        if (collectEvent.getType() == 1) {
            // 来自全部市场，刷新自选市场
            if (marketOptionalFragment != null) {
                marketOptionalFragment.getData();
            }
        } else if (collectEvent.getType() == 2) {
            // 刷新全部市场
            if (marketAllFragment != null) {
                marketAllFragment.refreshAllCoin();
            }
        } else {
            // 刷新自选和全部市场
            if (marketOptionalFragment != null) {
                marketOptionalFragment.getData();
            }
            if (marketAllFragment != null) {
                marketAllFragment.refreshAllCoin();
            }
        }
    }
}
