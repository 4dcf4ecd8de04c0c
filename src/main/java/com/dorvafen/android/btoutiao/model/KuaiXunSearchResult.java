package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * The news-flash part of a search; count is the total, dataList one page.
 */
public class KuaiXunSearchResult {
    private int count;
    private List<KuaiXunResult> dataList;

    public int getCount() {
        return count;
    }

    public List<KuaiXunResult> getDataList() {
        return dataList;
    }
}
