/*
 * Searches flash news by keyword with paged pull-to-refresh, and keeps a local history of at most
 * 20 keywords in SP under "kxSearchHistory", shown as clickable chips while the box is empty.
 * Every search path ends in search(), which sends pageNo, pageSize and searchContent to
 * SearchService. The reply arrives in onKuaiXunSearchSuccess, which fills the adapter and the
 * running kuaiXunList. The scroll listener reads kuaiXunList to show the date and weekday of the
 * top visible item. Likes go through KuaiXunService, and onKuaiXunZanSuccess flips the like state
 * and count of kuaiXunResult on the device.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.internal.FlowLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.KuaiXunAdapter;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.service.KuaiXunService;
import com.dorvafen.android.btoutiao.service.SearchService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 快讯界面
 */
public class SearchKuaiXunActivity extends BaseActivity implements SearchService.OnKuaiXunSearchCallback, KuaiXunService.OnKuaiXunZanCallback {

    @BindView(R.id.rvSearchKx)
    RecyclerView rvSearchKx;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.viewHistory)
    LinearLayout viewHistory;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    private SearchService searchService;
    private KuaiXunService kuaiXunService;
    private int isLike;// 1  赞   2  取消赞
    private String searchContent;
    private KuaiXunAdapter kuaiXunAdapter;
    private List<String> historyList = new ArrayList<>();
    /**
     * Whether the history panel shows every stored entry or only the first 10; tapping tvHistory
     * toggles it.
     */
    private boolean isShowAllHistory;
    /**
     * Number of chips getSearchHistory draws: the list size when there are 10 or fewer entries,
     * otherwise 10 or the full size depending on isShowAllHistory.
     */
    private int historySize;
    /**
     * The item whose like reply is being applied. Each like's reply sets this back to the item that
     * the like was sent for.
     */
    private KuaiXunResult kuaiXunResult;
    /**
     * Every item loaded since the last page-1 reply, in adapter order, so the first visible
     * adapter position indexes the matching item here.
     */
    private ArrayList<KuaiXunResult> kuaiXunList = new ArrayList<>();
    /**
     * Starts as the adapter's initial list, then each reply replaces it with that reply's page, so
     * it holds only the latest page.
     */
    private ArrayList<KuaiXunResult> dataList = new ArrayList<>();
    /**
     * Page being requested: 1 on refresh, loadedPageNo + 1 on load more.
     */
    private int pageNo = 1;
    /**
     * Last page whose reply arrived; it only moves forward in onKuaiXunSearchSuccess.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_kuai_xun;
    }

    @Override
    protected void initDataAndView() {
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                searchContent = s.toString().trim();
                // Because the text is trimmed, a box holding only spaces counts as empty and
                // brings the history back; non-empty text does not hide the panel, since search()
                // does that.
                if (isEmpty(searchContent)) {
                    getSearchHistory();
                    viewHistory.setVisibility(View.VISIBLE);
                }
            }
        };
        etSearchContent.addTextChangedListener(onTextChangeListener);
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true; any
                // other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!isEmpty(searchContent)) {
                        // autoRefresh runs onRefresh, which sets pageNo to 1 before searching, so
                        // a keyword sent from here starts at page one.
                        smartRefresh.autoRefresh();
                        addSearchHistory();
                    } else {
                        T.show(R.string.please_input_search_content);
                    }
                    return true;
                }
                return false;
            }
        });
        rvSearchKx.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        kuaiXunAdapter = new KuaiXunAdapter(this, dataList, R.layout.item_kuai_xun);
        kuaiXunAdapter.setType("search");
        kuaiXunAdapter.setOnZanCallback(new KuaiXunAdapter.OnZanCallback() {
            @Override
            public void onZanSuccess(View v, KuaiXunResult data, int position) {
                // Login state is reread from SP on every tap rather than cached.
                isLogin = SP.getboolean("isLogin");
                kuaiXunResult = data;
                if (isLogin) {
                    // isLike keeps the state from before the tap, and onKuaiXunZanSuccess uses it
                    // to choose which way to flip.
                    isLike = data.getIsLike();
                    final int like = isLike;
                    // The reply points the fields back at the item that this like was sent for.
                    kuaiXunService.kuaiXunZan(String.valueOf(data.getId()), () -> {
                        kuaiXunResult = data;
                        isLike = like;
                    });
                } else {
                    goLoginDialog();
                }
            }
        });
        kuaiXunAdapter.setOnShareCallback(new KuaiXunAdapter.OnShareCallback() {
            @Override
            public void onShare(KuaiXunResult data, int position) {
                Intent intent = new Intent(SearchKuaiXunActivity.this, KuaiXunShareActivity.class);
                intent.putExtra("kuaixun", data);
                startActivity(intent);
            }
        });
        rvSearchKx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = getPosition();
                if (kuaiXunList == null || kuaiXunList.size() == 0) {
                    return;
                }
                // The same updateTime is formatted twice: as yyyy-MM-dd for tvDate, and in the
                // yyyy年MM月dd日 pattern that getWeek reads to fill the weekday in tvTime.
                tvDate.setText(DateTimeUtil.timeStamp2Date(String.valueOf(kuaiXunList.get(position).getUpdateTime()), "yyyy-MM-dd", false));
                String s = DateTimeUtil.timeStamp2Date(String.valueOf(kuaiXunList.get(position).getUpdateTime()), "yyyy年MM月dd日", false);
                tvTime.setText(String.format(getString(R.string.week), DateTimeUtil.getWeek(s)));
            }
        });
        rvSearchKx.setAdapter(kuaiXunAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Derived from the last page that arrived rather than from pageNo, so a failed
                // load-more is retried. With loadedPageNo 2 this requests page 3, and if that
                // reply never lands the next load-more asks for 3 again.
                pageNo = loadedPageNo + 1;
                search();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so onKuaiXunSearchSuccess replaces the adapter
                // data instead of appending.
                pageNo = 1;
                search();
            }
        });
        searchService = new SearchService();
        searchService.setOnKuaiXunSearchCallback(this);
        kuaiXunService = new KuaiXunService();
        kuaiXunService.setOnKuaiXunZanCallback(this);
        getSearchHistory();
    }

    private int getPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvSearchKx.getLayoutManager();
        // Returns the adapter position of the first visible row, or RecyclerView.NO_POSITION when
        // no row is shown.
        int position = layoutManager.findFirstVisibleItemPosition();
        return position;
    }

    private void search() {
        // The history panel is hidden first so that results take its place; only emptying the box
        // brings it back.
        viewHistory.setVisibility(View.GONE);
        searchService.kuaiXunSearch(String.valueOf(pageNo), String.valueOf(pageSize), searchContent);

    }

    @OnClick({R.id.ivBack, R.id.tvHistory, R.id.tvSearch, R.id.ivDeleteHistory, 2131297207})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvHistory:
                // Toggling is ignored when there is no history; otherwise the chips are redrawn in
                // the new expansion state.
                if (historyList == null || historyList.size() == 0) {
                    return;
                }
                isShowAllHistory = !isShowAllHistory;
                getSearchHistory();
                break;
            case R.id.tvSearch:
                if (!isEmpty(searchContent)) {
                    smartRefresh.autoRefresh();
                    addSearchHistory();
                } else {
                    T.show(R.string.please_input_search_content);
                }
                break;
            case R.id.ivDeleteHistory:
                // An empty list is stored and the chips are redrawn from storage; the arrow icon
                // is cleared by hand because getSearchHistory only sets it when there are more
                // than 10 entries.
                historyList = new ArrayList<>();
                SP.putObj("kxSearchHistory", historyList);
                getSearchHistory();
                tvHistory.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            default:
                break;
        }
    }

    public void addSearchHistory() {
        // The stored list is copied into a new one, and a missing (null) list yields an empty
        // history.
        List<String> oldHistory = (List<String>) SP.getObj("kxSearchHistory", new TypeToken<List<String>>() {
        }.getType());
        historyList = new ArrayList<>();
        if (oldHistory != null) {
            historyList.addAll(oldHistory);
        }
        // A keyword already present stays where it is rather than moving to the front. A new
        // keyword goes to index 0, and the list is capped at 20 by dropping the last entry: adding
        // to 20 entries briefly gives 21, and the oldest is removed.
        boolean contains = historyList.contains(searchContent);
        if (!contains) {
            historyList.add(0, searchContent);
            if (historyList.size() > 20) {
                historyList.remove(historyList.size() - 1);
            }
        }
        SP.putObj("kxSearchHistory", historyList);
    }

    public void getSearchHistory() {
        // The list is reread from SP on each call, so a keyword shows only after addSearchHistory
        // has saved it. A null result leaves the existing chips in place.
        historyList = (List<String>) SP.getObj("kxSearchHistory", new TypeToken<List<String>>() {
        }.getType());
        if (historyList != null) {
            if (flowLayout != null) {
                flowLayout.removeAllViews();
            }
            // Beyond 10 entries the panel shows the first 10 unless expanded, and tvHistory gets
            // an up or down arrow to match. With 25 entries, collapsed draws 10 chips and expanded
            // draws 25.
            if (historyList.size() > 10) {
                historySize = isShowAllHistory ? historyList.size() : 10;
                tvHistory.setCompoundDrawablesWithIntrinsicBounds(null, null, isShowAllHistory ? getResources().getDrawable(R.drawable.ic_up_gray) : getResources().getDrawable(R.drawable.ic_down_gray), null);
            } else {
                historySize = historyList.size();
            }
            for (int i = 0; i < historySize; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_search_history, null);
                // This local tvHistory is the chip's own text view and hides the field of the same
                // name inside the loop.
                TextView tvHistory = (TextView) view.findViewById(R.id.tvHistory);
                tvHistory.setText(historyList.get(i));
                tvHistory.setMaxEms(10);
                tvHistory.setSingleLine();
                tvHistory.setBackgroundColor(getResources().getColor(R.color.colorWindowBg));
                int index = i;
                tvHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip searches at page 1 straight away, without autoRefresh,
                        // and does not reorder the history.
                        searchContent = historyList.get(index);
                        L.e("search == " + searchContent);
                        // setText fires the text watcher, which sets searchContent to the same
                        // trimmed value; the cursor is then moved to the end.
                        etSearchContent.setText(searchContent);
                        etSearchContent.setSelection(etSearchContent.getText().toString().length());
                        pageNo = 1;
                        search();
                    }
                });
                flowLayout.addView(view);
            }
        }
    }

    @Override
    public void loading() {
        // Shows ContainerLayout state 0 during a request; an empty page switches it to state 1 in
        // onKuaiXunSearchSuccess.
        containerLayout.show(0);
    }

    @Override
    public void complete() {
        // Both indicators are stopped because a reply can end either a refresh or a load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onKuaiXunSearchSuccess(HttpResultList<KuaiXunResult> data) {
        // A missing list leaves loadedPageNo unchanged, so the next load-more asks for the same
        // page.
        if (data == null || data.getDataList() == null) {
            return;
        }
        loadedPageNo = pageNo;
        int count = data.getCount();
        dataList = (ArrayList<KuaiXunResult>) data.getDataList();
        // Page 1 replaces the adapter data and restarts kuaiXunList; later pages are appended to
        // both.
        if (pageNo == 1) {
            kuaiXunAdapter.setDatas(dataList);
            kuaiXunList = new ArrayList<>();
        } else {
            kuaiXunAdapter.addDatas(dataList);
        }
        kuaiXunList.addAll(dataList);
        if (dataList.size() == 0) {
            containerLayout.show(1);
        }
        // Load-more stops once the requested pages cover count. With count 45 and pageSize 20,
        // page 2 gives 40 and continues, while page 3 gives 60 and ends it.
        if ((pageNo * pageSize >= count)) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onKuaiXunZanSuccess(String msg) {
        // A saved value of 1 means the item was liked, so it becomes 2 and the count drops by one
        // (5 to 4); any other value becomes 1 and the count rises by one.
        if (isLike == 1) {
            kuaiXunResult.setIsLike(2);
            kuaiXunResult.setLikeNumber(kuaiXunResult.getLikeNumber() - 1);
        } else {
            kuaiXunResult.setIsLike(1);
            kuaiXunResult.setLikeNumber(kuaiXunResult.getLikeNumber() + 1);
        }
        // The whole list is refreshed because only the item object is known here, not its
        // position.
        kuaiXunAdapter.notifyDataSetChanged();
    }

}
