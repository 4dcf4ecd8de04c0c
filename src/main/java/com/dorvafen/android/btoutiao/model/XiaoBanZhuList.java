package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * One page of the small moderator log entries; count is the total.
 */
public class XiaoBanZhuList {
    private int count;
    private List<XiaoBanZhuLogBean> dataList;

    public int getCount() {
        return count;
    }

    public List<XiaoBanZhuLogBean> getDataList() {
        return dataList;
    }
}
