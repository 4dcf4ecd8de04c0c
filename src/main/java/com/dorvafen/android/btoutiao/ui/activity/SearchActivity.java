/*
 * Hosts a search screen with five result tabs, each backed by a fragment, plus a panel of saved
 * search history chips. Text typed in etSearchContent is kept in searchContent. The keyboard
 * search action or the search button hands it to the current tab's fragment through search() and
 * records it with addSearchHistory, while emptying the box brings back the history panel and tab
 * 0. History is a list of strings stored under the "searchHistory" key in SP and redrawn into the
 * flow layout by getSearchHistory. MyPagerAdapter creates and caches the fragments in fields that
 * the tab listener, search() and lookMore read, so each field stays null until the pager has built
 * that page.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.internal.FlowLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.SearchLookMoreEvent;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.callback.OnTabSelectedListener;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.ui.fragment.CardFragment;
import com.dorvafen.android.btoutiao.ui.fragment.KuaiXunFragment;
import com.dorvafen.android.btoutiao.ui.fragment.SearchCmnyFragment;
import com.dorvafen.android.btoutiao.ui.fragment.UserFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ZongHeFragment;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    //搜索关键词
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.tab)
    TabLayout tab;
    //当前活动选项卡是哪个
    private int position;
    //当前搜索条件
    private String searchContent;
    //条目
    private String[] titles;
    //综合fragment
    private ZongHeFragment zongHeFragment;
    //人物fragment
    private UserFragment userFragment;
    //社区fragment
    private SearchCmnyFragment searchCmnyFragment;
    //名片fragment
    private CardFragment cardFragment;
    //快讯fragment
    private KuaiXunFragment kuaiXunFragment;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Header of the history panel; when more than ten entries exist, its right-hand drawable shows
     * an up or down arrow, and tapping it expands or collapses the list.
     */
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.viewHistory)
    LinearLayout viewHistory;
    //搜索历史
    private List<String> historyList = new ArrayList<>();
    //当前选择是否全部展开历史记录
    private boolean isShowAllHistory;
    //当前历史记录展示数量
    private int historySize;

    @Override
    protected boolean isSetTheme() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initDataAndView() {
        // The array order fixes the indices 0 to 4 that getItem, instantiateItem, search(), the
        // tab listener and lookMore all switch on, and its length sets the page count.
        titles = new String[]{getString(R.string.zong_he), getString(R.string.user), getString(R.string.community), getString(R.string.card), getString(R.string.news_flash)};

        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, which come
        // from the same titles array, and ties tab selection to page changes.
        tab.setupWithViewPager(viewPager);

        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // searchContent is refreshed and trimmed on every edit, so a query of only spaces
                // counts as empty.
                searchContent = s.toString().trim();
                if (isEmpty(searchContent)) {
                    //输入框为空  展示搜索历史
                    getSearchHistory();
                    viewHistory.setVisibility(View.VISIBLE);
                    //恢复到第一个状态
                    tab.getTabAt(0).select();
                }
            }
        };
        etSearchContent.addTextChangedListener(onTextChangeListener);

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action whether or not a query ran; other
                // actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击键盘搜索按钮
                    if (!isEmpty(searchContent)) {
                        search();
                        addSearchHistory();
                    } else {
                        T.show(R.string.please_input_search_content);
                    }
                    return true;
                }
                return false;
            }
        });

        OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // search() later reads this field to pick the fragment.
                position = tab.getPosition();
                L.e("下标 == " + position);
                switch (position) {
                    case 0:
                        // The search runs 300 ms later on the looper of the current thread, with
                        // searchContent as it is at that moment; the null check covers a page
                        // whose fragment the adapter has not created yet.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (zongHeFragment != null) {
                                    zongHeFragment.search(searchContent);
                                }
                            }
                        }, 300);
                        break;
                    case 1:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (userFragment != null) {
                                    userFragment.search(searchContent);
                                }
                            }
                        }, 300);
                        break;
                    case 2:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (searchCmnyFragment != null) {
                                    searchCmnyFragment.search(searchContent);
                                }
                            }
                        }, 300);
                        break;
                    case 3:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (cardFragment != null) {
                                    cardFragment.search(searchContent);
                                }
                            }
                        }, 300);
                        break;
                    case 4:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (kuaiXunFragment != null) {
                                    kuaiXunFragment.search(searchContent);
                                }
                            }
                        }, 300);
                        break;
                }
            }
        };
        tab.addOnTabSelectedListener(onTabSelectedListener);
        // Fills the history panel once at start-up; if nothing is stored yet, the panel stays
        // empty.
        getSearchHistory();
    }

    @OnClick({R.id.tvSearch, R.id.ivDeleteHistory, R.id.ivBack, R.id.tvHistory, 2131297207})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                if (!isEmpty(searchContent)) {
                    search();
                    addSearchHistory();
                } else {
                    T.show(R.string.please_input_search_content);
                }
                break;
            case R.id.ivDeleteHistory:
                // Storing an empty list rather than nothing means the next read returns a non-null
                // list, so getSearchHistory clears the chips in flowLayout.
                historyList = new ArrayList<>();
                SP.putObj("searchHistory", historyList);
                getSearchHistory();
                // Drops the expand arrow because no entries remain.
                tvHistory.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case R.id.tvHistory:
                // Toggles only when entries exist; getSearchHistory then redraws either the first
                // ten chips or all of them.
                if (historyList != null && historyList.size() != 0) {
                    isShowAllHistory = !isShowAllHistory;
                    getSearchHistory();
                }
                break;
        }
    }

    /**
     * 根据搜索类型搜索 执行搜索
     */
    public void search() {
        // Hides the history panel so the results show; only the current tab's fragment gets the
        // query here, and other tabs search again when they are selected.
        viewHistory.setVisibility(View.GONE);
        switch (position) {
            case 0:
                if (zongHeFragment != null) {
                    zongHeFragment.search(searchContent);
                }
                break;
            case 1:
                if (userFragment != null) {
                    userFragment.search(searchContent);
                }
                break;
            case 2:
                if (searchCmnyFragment != null) {
                    searchCmnyFragment.search(searchContent);
                }
                break;
            case 3:
                if (cardFragment != null) {
                    cardFragment.search(searchContent);
                }
                break;
            case 4:
                if (kuaiXunFragment != null) {
                    kuaiXunFragment.search(searchContent);
                }
                break;
        }
    }

    /**
     * 添加搜索记录
     */
    public void addSearchHistory() {
        // Reads the stored list afresh and copies it, so the new entry is merged with what is
        // persisted rather than with the in-memory historyList.
        List<String> oldHistory = (List<String>) SP.getObj("searchHistory", new TypeToken<List<String>>() {
        }.getType());
        historyList = new ArrayList<>();
        if (oldHistory != null) {
            historyList.addAll(oldHistory);
        }
        //判断集合有没有该条件，有的话不添加
        boolean contains = historyList.contains(searchContent);
        if (!contains) {
            historyList.add(0, searchContent);
            //判断集合最大条数
            if (historyList.size() > 20) {
                //删除最后一条
                historyList.remove(historyList.size() - 1);
            }
        }
        SP.putObj("searchHistory", historyList);
    }

    /**
     * 获取搜索历史记录
     */
    public void getSearchHistory() {
        // historyList is replaced by whatever SP returns; when nothing is stored it becomes null,
        // and the method does nothing, leaving flowLayout as it was.
        historyList = (List<String>) SP.getObj("searchHistory", new TypeToken<List<String>>() {
        }.getType());

        if (historyList != null) {
            if (flowLayout != null) {
                flowLayout.removeAllViews();
            }
            //判断集合长度
            if (historyList.size() > 10) {
                historySize = isShowAllHistory ? historyList.size() : 10;
                tvHistory.setCompoundDrawablesWithIntrinsicBounds(null, null, isShowAllHistory ? getResources().getDrawable(R.drawable.ic_up_gray) : getResources().getDrawable(R.drawable.ic_down_gray), null);
            } else {
                historySize = historyList.size();
            }
            for (int i = 0; i < historySize; i++) {
                final View view = LayoutInflater.from(this).inflate(R.layout.item_search_history, null);
                // This local tvHistory shadows the header field and refers to the chip's own text
                // view.
                TextView tvHistory = view.findViewById(R.id.tvHistory);
                tvHistory.setText(historyList.get(i));
                //限制长度
                tvHistory.setMaxEms(10);
                tvHistory.setSingleLine();
                tvHistory.setBackgroundColor(getResources().getColor(R.color.colorWindowBg));
                final int index = i;
                tvHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is read from historyList by index at click time, and the
                        // search runs without addSearchHistory, so the stored order is left
                        // unchanged.
                        searchContent = historyList.get(index);
                        L.e("search == " + searchContent);
                        // Setting the text triggers afterTextChanged, which sets searchContent
                        // again; since it is non-empty, the history panel is not reshown. The
                        // selection puts the cursor after the last character.
                        etSearchContent.setText(searchContent);
                        etSearchContent.setSelection(etSearchContent.getText().toString().length());
                        search();
                    }
                });
                flowLayout.addView(view);
            }
        }
    }


    /**
     * Builds the five pages on demand and keeps each in the activity's matching field, so the
     * listener, search() and lookMore can call search on them.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    // Each fragment is created once with its index and the searchContent current
                    // at creation, then reused on later calls.
                    baseFragment = zongHeFragment == null ? (zongHeFragment = ZongHeFragment.newInstance(position, searchContent)) : zongHeFragment;
                    break;
                case 1:
                    baseFragment = userFragment == null ? (userFragment = UserFragment.newInstance(position, searchContent)) : userFragment;
                    break;
                case 2:
                    baseFragment = searchCmnyFragment == null ? (searchCmnyFragment = SearchCmnyFragment.newInstance(position, searchContent)) : searchCmnyFragment;
                    break;
                case 3:
                    baseFragment = cardFragment == null ? (cardFragment = CardFragment.newInstance(position, searchContent)) : cardFragment;
                    break;
                case 4:
                    baseFragment = kuaiXunFragment == null ? (kuaiXunFragment = KuaiXunFragment.newInstance(position, searchContent)) : kuaiXunFragment;
                    break;
            }

            return baseFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fragments restored by the FragmentManager skip getItem, so the fields are set here.
            Object item = super.instantiateItem(container, position);
            // The casts rely on page indices matching the order used in getItem.
            switch (position) {
                case 0:
                    zongHeFragment = (ZongHeFragment) item;
                    break;
                case 1:
                    userFragment = (UserFragment) item;
                    break;
                case 2:
                    searchCmnyFragment = (SearchCmnyFragment) item;
                    break;
                case 3:
                    cardFragment = (CardFragment) item;
                    break;
                case 4:
                    kuaiXunFragment = (KuaiXunFragment) item;
                    break;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Five pages, one per title.
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Subscribe
    public void lookMore(SearchLookMoreEvent event) {
        // type is used directly as a tab index and must lie between 0 and 4, since getTabAt
        // returns null for any other index.
        int type = event.getType();
        // When this changes the tab, onTabSelected also posts a search, so the fragment can
        // receive the query twice; when the tab was already selected, only the post below runs.
        tab.getTabAt(type).select();
        switch (type) {
            case 0:
                // Same delayed, null-checked call as in the tab listener, reading searchContent
                // when the 300 ms have passed.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (zongHeFragment != null) {
                            zongHeFragment.search(searchContent);
                        }
                    }
                }, 300);
                break;
            case 1:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (userFragment != null) {
                            userFragment.search(searchContent);
                        }
                    }
                }, 300);
                break;
            case 2:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (searchCmnyFragment != null) {
                            searchCmnyFragment.search(searchContent);
                        }
                    }
                }, 300);
                break;
            case 3:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (cardFragment != null) {
                            cardFragment.search(searchContent);
                        }
                    }
                }, 300);
                break;
            case 4:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (kuaiXunFragment != null) {
                            kuaiXunFragment.search(searchContent);
                        }
                    }
                }, 300);
                break;
        }
    }
}
