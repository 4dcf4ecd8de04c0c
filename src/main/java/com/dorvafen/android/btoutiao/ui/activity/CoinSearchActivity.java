/*
 * Lets the user filter a locally cached coin list by English name, keeps a persisted search
 * history shown as tappable chips, and toggles a coin's collected state through FindService.
 * initDataAndView loads the cached list, then wires the text watcher, the keyboard search action
 * and the adapter's collect click. index, coinData and collect are captured on each collect click
 * and read back in onCoinCollectSuccess, so that callback acts on the most recent click. History
 * lives under the SP key "coinSearchHistory" and the coin list under "coinResult"; both are reread
 * before they are changed.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.design.internal.FlowLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.SearchCoinAdapter;
import com.dorvafen.android.btoutiao.event.CollectEvent;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoinSearchActivity extends BaseActivity implements FindService.OnCoinCollectCallback {
  @BindView(R.id.etSearchContent) EditText etSearchContent;
  @BindView(R.id.rvSearchCoin) RecyclerView rvSearchCoin;
  @BindView(R.id.tvNoSearchCoin) TextView tvNoSearchCoin;
  private ArrayList<CoinResult> dataList = new ArrayList<>();
  private ArrayList<CoinResult> searchDataList = new ArrayList<>();
  private SearchCoinAdapter searchCoinAdapter;
  @BindView(R.id.viewHistory) LinearLayout viewHistory;
  @BindView(R.id.tvHistory) TextView tvHistory;
  @BindView(R.id.flowLayout) FlowLayout flowLayout;
  /**
   * Adapter position of the last collect click; onCoinCollectSuccess flips the item at this
   * position.
   */
  private int index;
  private FindService findService;
  private CoinResult coinData;
  private boolean isShowAllHistory = false;
  /**
   * Number of history chips rendered: 10 while collapsed if more than 10 are stored, otherwise all
   * of them.
   */
  private int historySize;
  private List<String> historyList = new ArrayList<>();
  /**
   * Last query, trimmed and upper-cased by search(); addSearchHistory stores this value.
   */
  private String searchContent;
  /**
   * Collected state before the toggle, used to choose which service call to make and, later, the
   * success message.
   */
  private boolean collect;

  @Override protected int getLayoutId() {
    return R.layout.activity_coin_search;
  }

  @Override protected void initDataAndView() {
    getLocalCoin();
    etSearchContent.addTextChangedListener(new OnTextChangeListener() {
      @Override public void afterTextChanged(Editable s) {
        // Clearing the box brings back the history panel and, because search() sees an empty
        // query, restores the full cached list.
        if (isEmpty(s.toString().trim())) {
          getSearchHistory();
          viewHistory.setVisibility(View.VISIBLE);
          tvNoSearchCoin.setVisibility(View.GONE);
          search();
        }
      }
    });
    etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the IME search action filters and saves the query, so plain typing never adds
        // history entries.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          viewHistory.setVisibility(View.GONE);
          search();
          if (!TextUtils.isEmpty(searchContent)) {
            addSearchHistory();
          }
          handled = true;
        }
        return handled;
      }
    });
    rvSearchCoin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    searchCoinAdapter = new SearchCoinAdapter(this, dataList, R.layout.item_search_coin);
    searchCoinAdapter.setOnCollectListener(new SearchCoinAdapter.OnCollectListener() {
      @Override public void onCollectSuccess(final CoinResult coinResult, final int position) {
        index = position;
        coinData = coinResult;
        collect = coinResult.isCollect();
        if (collect) {
          // findService is assigned further down in this method, which is fine because this
          // listener only runs on a later click.
          findService.coinCancelCollect(String.valueOf(coinResult.getId()));
        } else {
          findService.coinCollect(String.valueOf(coinResult.getId()));
        }
      }
    });
    rvSearchCoin.setAdapter(searchCoinAdapter);
    findService = new FindService();
    findService.setOnCoinCollectCallback(this);
    getSearchHistory();
  }

  public void getLocalCoin() {
    // Replaces dataList with a fresh copy from SP, so items the adapter already holds are
    // different objects from the ones in this list.
    dataList = (ArrayList<CoinResult>) SP.getObj("coinResult",
        new TypeToken<List<CoinResult>>() {
        }.getType());
  }

  public void addSearchHistory() {
    List<String> oldHistory = (List<String>) SP.getObj("coinSearchHistory",
        new TypeToken<List<String>>() {
        }.getType());
    // Starts a new list from the stored one rather than reusing historyList, which
    // getSearchHistory may have set to null.
    historyList = new ArrayList();
    if (oldHistory != null) {
      historyList.addAll(oldHistory);
    }
    // An existing query is neither duplicated nor moved to the front, but the list is still
    // written back.
    boolean contains = historyList.contains(searchContent);
    if (!contains) {
      historyList.add(0, searchContent);
      // Caps history at 20 by dropping the oldest (last) entry; with 20 stored, adding a 21st
      // removes the one at index 20.
      if (historyList.size() > 20) {
        historyList.remove(historyList.size() - 1);
      }
    }
    SP.putObj("coinSearchHistory", historyList);
  }

  public void getSearchHistory() {
    historyList = (List<String>) SP.getObj("coinSearchHistory",
        new TypeToken<List<String>>() {
        }.getType());
    if (historyList != null) {
      if (flowLayout != null) {
        flowLayout.removeAllViews();
      }
      // Worked case: 15 stored entries show 10 chips with a down arrow while collapsed, and 15
      // with an up arrow when expanded.
      if (historyList.size() > 10) {
        historySize = isShowAllHistory ? historyList.size() : 10;
        tvHistory.setCompoundDrawablesWithIntrinsicBounds(null, null,
            isShowAllHistory ? getResources().getDrawable(R.drawable.ic_up_gray)
                : getResources().getDrawable(R.drawable.ic_down_gray), null);
      } else {
        historySize = historyList.size();
      }

      for (int i = 0; i < historySize; i++) {
        View view = LayoutInflater.from(CoinSearchActivity.this)
            .inflate(R.layout.item_search_history, null);
        TextView tvHistory = (TextView) view.findViewById(R.id.tvHistory);
        tvHistory.setText(historyList.get(i));
        tvHistory.setMaxEms(10);
        tvHistory.setSingleLine();
        tvHistory.setBackgroundColor(getResources().getColor(R.color.colorWindowBg));
        // Copies the loop index into a final local so the click listener can capture it.
        final int i1 = i;
        tvHistory.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            searchContent = historyList.get(i1);
            L.e("search == " + searchContent);
            // Setting non-empty text makes the text watcher do nothing, and selecting a chip
            // searches without adding to history.
            etSearchContent.setText(searchContent);
            etSearchContent.setSelection(etSearchContent.getText().toString().length());
            viewHistory.setVisibility(View.GONE);
            search();
          }
        });
        flowLayout.addView(view);
      }
    }
  }

  @OnClick({ R.id.tvCancel, R.id.tvHistory, R.id.ivDeleteHistory, R.id.viewHistory })
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ivDeleteHistory:
        // Saving an empty list makes getSearchHistory remove every chip, because the list it reads
        // back is non-null with size 0.
        historyList = new ArrayList<>();
        SP.putObj("coinSearchHistory", historyList);
        getSearchHistory();
        tvHistory.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        break;
      case R.id.tvCancel:
        finish();
        break;
      case R.id.tvHistory:
        // Expanding or collapsing is ignored when no history exists.
        if (historyList != null && historyList.size() != 0) {
          isShowAllHistory = !isShowAllHistory;
          getSearchHistory();
        }
        break;
    }
  }

  public void search() {
    // Upper-cases the query and matches by case-sensitive contains, so "btc" becomes "BTC" and
    // matches both "BTC" and "WBTC".
    searchContent = etSearchContent.getText().toString().trim().toUpperCase();
    if (!TextUtils.isEmpty(searchContent)) {
      // With no cached coins the adapter keeps its current data and is only refreshed.
      if (dataList != null && dataList.size() != 0) {
        searchDataList = new ArrayList<>();
        for (CoinResult coinInfo : dataList) {
          if (coinInfo.getEnName().contains(searchContent)) {
            searchDataList.add(coinInfo);
          }
        }
        searchCoinAdapter.setDatas(searchDataList);
        if (searchDataList.size() == 0) {
          tvNoSearchCoin.setVisibility(View.VISIBLE);
        } else {
          tvNoSearchCoin.setVisibility(View.GONE);
        }
      }
    } else {
      // An empty query reloads the cache and shows every coin.
      getLocalCoin();
      searchDataList.clear();
      searchCoinAdapter.setDatas(dataList);
    }
    searchCoinAdapter.notifyDataSetChanged();
  }

  @Override public void loading() {
    loadingDialog.show();
  }

  @Override public void complete() {
    loadingDialog.dismiss();
  }

  @Override public void onCoinCollectSuccess() {
    // collect holds the state before the toggle, so true means the coin was just removed from the
    // collection.
    T.show(collect ? R.string.cancel_optional : R.string.optional_success);
    // Flips the adapter's own item first, then writes the same change into the reloaded cache so
    // the list stays in step after the next reload.
    searchCoinAdapter.getDatas().get(index).setCollect(!collect);
    searchCoinAdapter.notifyDataSetChanged();
    getLocalCoin();
    setIsCollect(collect);
    SP.putObj("coinResult", dataList);
    // Posts a CollectEvent on the default EventBus once the new state is saved under "coinResult".
    EventBus.getDefault().post(new CollectEvent());
  }

  /**
   * Finds the first cached coin whose id matches coinData and sets its flag to the opposite of
   * isCollect.
   */
  public void setIsCollect(boolean isCollect) {
    for (int i = 0; i < dataList.size(); i++) {
      if (coinData.getId() == dataList.get(i).getId()) {
        dataList.get(i).setCollect(!isCollect);
        break;
      }
    }
  }
}
