/*
 * Runs the global search and a search limited to KuaiXun items. Each builds a Retrofit Call on the
 * inherited apiService and passes it with the callback to doRequestData.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.model.SearchResult;
import com.dorvafen.android.btoutiao.source.SearchSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import retrofit2.Call;

/**
 * 全局搜索
 */

public class SearchSourceImpl extends RequestSource implements SearchSource {

    @Override
    public void bigSearch(HttpCallBack callBack, String type, String content, String pageNo,
                          String pageSize) {
        // The global search returns a single SearchResult rather than a paged HttpResultList,
        // though it still sends pageNo and pageSize.
        Call<HttpResult<SearchResult>> search = apiService.search(type, content, pageNo, pageSize);
        doRequestData(callBack, search);
    }

    @Override
    public void kuaiXunSearch(HttpCallBack callBack, String pageNo, String pageSize, String content) {
        // The argument order differs from bigSearch: content comes last here, after pageNo and
        // pageSize.
        Call<HttpResult<HttpResultList<KuaiXunResult>>> httpResultCall = apiService.kxSearch(pageNo,pageSize,content);
        doRequestData(callBack, httpResultCall);
    }
}
