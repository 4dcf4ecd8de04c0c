package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * The communities part of a search; count is the total, dataList one page.
 */
public class CmySearchResult {
    private int count;
    private List<CommunityResult> dataList;

    public int getCount() {
        return count;
    }

    public List<CommunityResult> getDataList() {
        return dataList;
    }
}
