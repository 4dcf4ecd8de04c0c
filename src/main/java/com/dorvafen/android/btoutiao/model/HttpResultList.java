package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * Paged list payload. count is the total number of rows on the server, dataList the rows of
 * the requested page. The navigation tab call (selectAllType) sends its rows under "list"
 * instead of "dataList", so both keys have a field; each is null when its key is absent.
 */
public class HttpResultList<T> {
    private int count;
    private List<T> dataList;
    private List<T> list;

    public int getCount() {
        return count;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getList() {
        return list;
    }
}
