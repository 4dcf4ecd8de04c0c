package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * The users part of a search; count is the total, dataList one page.
 */
public class UserSearchResult {
    private int count;
    private List<UserInfo> dataList;

    public int getCount() {
        return count;
    }

    public List<UserInfo> getDataList() {
        return dataList;
    }
}
