/*
 * Source contract for two keyword searches; bigSearch also takes a type, and both take string
 * paging.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface SearchSource {

    void bigSearch(HttpCallBack httpCallBack, String type, String keyword, String pageNo, String pageSize);

    void kuaiXunSearch(HttpCallBack httpCallBack, String keyword, String pageNo, String pageSize);
}
