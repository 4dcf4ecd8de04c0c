/*
 * Lets the user pick a dialing code: it requests the country list, sorts it, builds a first-letter
 * index for the side bar, and returns the tapped entry's code to the caller through setResult. The
 * side bar's touch callbacks scroll the list to the first row of the touched letter and show or
 * hide the floating tip. Both the index map and the adapter data are replaced when the list
 * arrives, so until then a letter touch only moves the tip.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CountryCodeAdapter;
import com.dorvafen.android.btoutiao.model.CountryCodeResult;
import com.dorvafen.android.btoutiao.service.CountryService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CountryCodeActivity extends BaseUiActivity implements OnQuickSideBarTouchListener, CountryService.OnCountryCodeCallback {
    /**
     * Passed to setResult as the result code, not as a request code, so the caller has to check
     * for this value.
     */
    private static final int CHOOSE_COUNTRY_CODE = 39;
    @BindView(R.id.rvCountryCode)
    RecyclerView rvCountryCode;
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    /**
     * Maps a first letter to the adapter position of its first entry; it stays empty until the
     * country list arrives.
     */
    HashMap<String, Integer> letters = new HashMap<>();
    private ArrayList<String> letterList;
    private CountryCodeAdapter countryCodeAdapter;
    private ArrayList<CountryCodeResult> dataList = new ArrayList<>();
    private CountryService countryService;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.phone_code_area);
        countryService = new CountryService();
        countryService.setOnCountryCodeCallback(this);
        countryService.getCountryCode();
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        rvCountryCode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list and receives the real data in
        // onCountryCodeSuccess.
        countryCodeAdapter = new CountryCodeAdapter(this, dataList, R.layout.item_country_code);
        countryCodeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CountryCodeResult>() {
            @Override
            public void onItemClick(CountryCodeResult data, int position) {
                Intent intent = new Intent();
                intent.putExtra("countryCode", data.getCountryCode());
                // The chosen code goes back under "countryCode", and the screen closes at once.
                CountryCodeActivity.this.setResult(CHOOSE_COUNTRY_CODE, intent);
                CountryCodeActivity.this.finish();
            }
        });
        rvCountryCode.setAdapter(countryCodeAdapter);
    }
    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onCountryCodeSuccess(ArrayList<String> cnFirstLetterList, HashMap<String, Integer> letters, List<CountryCodeResult> data) {
        // The index is rebuilt from the sorted data; the letter list and map passed in as
        // arguments are not read.
        this.letters = new HashMap<>();
        letterList = new ArrayList<>();
        // Sorting must come first, because the recorded positions have to match adapter rows.
        // Example: sorted first letters A, A, B give A→0, B→2 and side bar letters [A, B].
        Collections.sort(data);
        int position = 0;
        for (CountryCodeResult item : data) {
            String letter = item.getCnFirstLetter();
            if (!this.letters.containsKey(letter)){
                this.letters.put(letter, position);
                letterList.add(letter);
            }
            position++;
        }
        quickSideBarView.setLetters(letterList);
        // The sorted list itself becomes the adapter data, so the positions stored in letters
        // point at the right rows.
        dataList = (ArrayList<CountryCodeResult>) data;
        countryCodeAdapter.setDatas(dataList);
        // Sticky headers are attached only once data exists, and one decoration is added each time
        // a list arrives.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(countryCodeAdapter);
        rvCountryCode.addItemDecoration(headersDecor);
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        // A letter that has no countries is skipped, so the list does not move.
        if (letters.containsKey(letter)){
            rvCountryCode.scrollToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }
}
