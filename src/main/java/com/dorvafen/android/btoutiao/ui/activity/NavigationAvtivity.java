/*
 * Shows a horizontal strip of navigation tabs and, below it, a vertical list of cards for the
 * selected tab, both loaded through FindService. A pull to refresh, started automatically at
 * setup, and every tab click call getDatas, which requests all tab types. onNavigationTab then
 * settles the selection, keeping the previous tab when its id is still present, and requests that
 * tab's cards; their arrival in onNavigationCard ends the refresh. currentId carries the selected
 * tab id between these steps, with -1 meaning nothing has been selected yet.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.NavigationCardAcapter;
import com.dorvafen.android.btoutiao.adapter.NavigationCardResult;
import com.dorvafen.android.btoutiao.adapter.NavigationTabAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.NavigationTabResult;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航
 */
public class NavigationAvtivity extends BaseUiActivity implements FindService.OnNavigationCallback {

    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Both lists are null until the first response; the adapters are created with these initial
     * values.
     */
    List<NavigationTabResult> tabResults;
    List<NavigationCardResult> cardResults;
    NavigationTabAdapter navigationTabAdapter;
    NavigationCardAcapter navigationCardAcapter;

    private FindService findService;
    boolean isFirst = true;
    /**
     * Stays -1 until the first tab response selects the first tab; after that it holds the id
     * whose cards are requested.
     */
    private int currentId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle("导航");
        findService = new FindService();

        smartRefresh.setEnableLoadMore(false);//禁止加载更多

        initTab();
        initCardRecyclerView();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }
        });
        // autoRefresh fires the refresh listener, so the first load goes through getDatas just
        // like a manual pull.
        smartRefresh.autoRefresh();
    }

    private void getDatas() {
        // Reloads the tab list first; cards are requested only from onNavigationTab, once the
        // selection is settled.
        findService.selectAllType(this);
    }

    /**
     * 初始化筛选
     */
    private void initTab() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(layoutManager);
        navigationTabAdapter = new NavigationTabAdapter(this, tabResults, R.layout.item_navigation_tab);

        tabRecyclerView.setAdapter(navigationTabAdapter);
        navigationTabAdapter.setOnTabCheckListener(new NavigationTabAdapter.OnTabCheckListener() {
            @Override
            public void check(NavigationTabResult tab) {

                // The clicked tab's id is stored, then the reload matches the selection against
                // the adapter's lastBiBeiTab in onNavigationTab, which decides the card request.
                currentId = tab.getId();
                isFirst = true;
                getDatas();
            }
        });
    }

    /**
     * 初始化卡片
     */
    private void initCardRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        navigationCardAcapter = new NavigationCardAcapter(this, cardResults, R.layout.item_navigation_card);

        recyclerview.setAdapter(navigationCardAcapter);

    }

    @Override
    public void onNavigationTab(HttpResultList<NavigationTabResult> data) {
        tabResults = data.getList();
        // A null or empty tab list leads to no card request, so the refresh is finished here
        // instead of in onNavigationCard.
        if (tabResults != null && tabResults.size() > 0) {
            navigationTabAdapter.setDatas(tabResults);

            //首次进来才会默认选择第一个
            if (currentId == -1) {
                // The flag is set on the result object and it is kept as lastBiBeiTab, so later
                // reloads can find the same tab again by id.
                currentId = tabResults.get(0).getId();
                tabResults.get(0).setCheck(true);
                navigationTabAdapter.lastBiBeiTab = tabResults.get(0);
                navigationTabAdapter.notifyDataSetChanged();
            //其他情况保持上次选中状态
            } else {
                for (NavigationTabResult tab : tabResults) {

                    //记录上次中的状态
                    if (navigationTabAdapter.lastBiBeiTab != null && tab.getId() == navigationTabAdapter.lastBiBeiTab.getId()) {

                        // The old tab object is unchecked and replaced by its counterpart with the
                        // same id from the new list; for example, if id 7 was selected, the new
                        // id-7 object is checked and becomes lastBiBeiTab.
                        navigationTabAdapter.lastBiBeiTab.setCheck(false);
                        tab.setCheck(true);
                        currentId = tab.getId();
                        navigationTabAdapter.lastBiBeiTab = tab;
                        navigationTabAdapter.notifyDataSetChanged();
                    }
                }
                //如果上次选择状态已失效则默认选择第一个
                if (navigationTabAdapter.lastBiBeiTab == null || !tabResults.contains(navigationTabAdapter.lastBiBeiTab)) {
                    NavigationTabResult biBeiTab = tabResults.get(0);
                    biBeiTab.setCheck(true);
                    currentId = biBeiTab.getId();
                    navigationTabAdapter.lastBiBeiTab = biBeiTab;
                    navigationTabAdapter.notifyDataSetChanged();
                }
            }

            //请求卡片
            findService.selectCardsByType(currentId + "", this);
        } else {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onNavigationCard(ArrayList<NavigationCardResult> data) {
        cardResults = data ;
        // A null card list keeps the previous cards, and the refresh finishes either way.
        if (cardResults != null) {
            navigationCardAcapter.setDatas(cardResults);
        }
        smartRefresh.finishRefresh();
    }
}
