package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * The posts part of a search; count is the total, dataList one page.
 */
public class TieZiSearchResult {
    private int count;
    private List<TieZiResult> dataList;

    public int getCount() {
        return count;
    }

    public List<TieZiResult> getDataList() {
        return dataList;
    }
}
