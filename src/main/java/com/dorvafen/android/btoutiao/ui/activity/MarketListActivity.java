/*
 * Shows a market screen with two tabs, all coins and collected coins, and a search box that drives
 * both tab fragments. initDataAndView wires the back button, a pager adapter that keeps references
 * to the two fragment instances, and three listeners on the search field. Each search first stores
 * the query in the public searchStr, then calls search() on whichever of the two fragments
 * currently exists, so a fragment that has not been created yet is skipped. Pressing Enter runs a
 * non-empty query, and clearing the box while it has focus triggers search with an empty string.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.fragment.CoinMarketFragment;
import com.dorvafen.android.btoutiao.ui.fragment.CollectionCoinFragment;

/**
 * 行情列表
 */
public class MarketListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.rlsearch)
    RelativeLayout rlsearch;

    /**
     * Tab titles; its length also sets the adapter's page count, and index 0 maps to the all-coins
     * fragment while index 1 maps to the collected fragment.
     */
    String[] tabs = {"所有币种", "收藏币种"};
    private CoinMarketFragment coinMarketFragment;
    private CollectionCoinFragment collectionCoinFragment;
    /**
     * Query shared with the tab fragments. The Enter path stores the raw text, while the text
     * watcher stores the trimmed text.
     */
    public String searchStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketlist;
    }

    @Override
    protected void initDataAndView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Adds one tab per title.
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabs[i]));
        }

        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Creates each fragment lazily on first request and reuses the cached instance
                // afterwards. Any position other than 0 yields the collected-coins fragment.
                return position == 0 ? (coinMarketFragment == null ? coinMarketFragment = new CoinMarketFragment() : coinMarketFragment) : (collectionCoinFragment == null ? collectionCoinFragment = new CollectionCoinFragment() : collectionCoinFragment);

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter returns a fragment already held by the FragmentManager, for
                // example after the activity is recreated, without calling getItem. Caching the
                // result here keeps the two fields pointing at the fragments actually on screen,
                // which the search listeners below rely on.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) coinMarketFragment = (CoinMarketFragment) fragment; else collectionCoinFragment = (CollectionCoinFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });

        // Links the tab strip to the pager so that taps and swipes stay in step, using
        // getPageTitle for the tab labels.
        tablayout.setupWithViewPager(viewpager);

        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the field focusable on tap and opens the soft keyboard. The text watcher
                // only reacts while the field has focus, so this step enables it.
                editSearch.setFocusable(true);
                editSearch.setFocusableInTouchMode(true);
                editSearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editSearch, 0);
            }
        });

        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts to any key event carrying the Enter code. The text is not trimmed here,
                // so a query of only spaces still counts as non-empty and is searched.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchStr = editSearch.getText().toString();
                    if (!TextUtils.isEmpty(searchStr)) {
                        if (coinMarketFragment != null)
                            coinMarketFragment.search();
                        if (collectionCoinFragment != null)
                            collectionCoinFragment.search();
                    }
                }
                // Returning false leaves the key unconsumed, so the EditText still receives its
                // default handling.
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes made while the field is unfocused are ignored.
                if (editSearch.hasFocus()) {
                    searchStr = s.toString().trim();
                    // Typing does not search. Only when the trimmed text becomes empty, for
                    // example after deleting all characters or leaving just "  ", are the
                    // fragments told to search with an empty searchStr.
                    if (TextUtils.isEmpty(searchStr)) {
                        if (coinMarketFragment != null)
                            coinMarketFragment.search();
                        if (collectionCoinFragment != null)
                            collectionCoinFragment.search();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
