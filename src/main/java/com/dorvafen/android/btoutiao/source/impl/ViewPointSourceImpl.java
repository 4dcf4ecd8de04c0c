/*
 * Fetches lists of TieZiResult from the remote API. Each method builds a Retrofit Call through the
 * inherited apiService and passes it, with the caller's HttpCallBack, to the inherited
 * doRequestData. Results arrive only through that callback.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.source.ViewPointSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import retrofit2.Call;

public class ViewPointSourceImpl extends RequestSource implements ViewPointSource {
    @Override
    public void viewPointList(HttpCallBack httpCallBack, String type, String pageNo, String pageSize) {
        // Only this method is paged, with type, pageNo and pageSize as Strings. getHot and
        // getImportantNews take no arguments and yield plain Lists.
        Call<HttpResult<HttpResultList<TieZiResult>>> httpResultCall = apiService.viewPointList(type, pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void getHot(HttpCallBack httpCallBack) {
        Call<HttpResult<List<TieZiResult>>> hot = apiService.getHot();
        doRequestData(httpCallBack, hot);
    }

    @Override
    public void getImportantNews(HttpCallBack httpCallBack) {
        // The apiService method is named importantNews, without the get prefix used by this
        // method.
        Call<HttpResult<List<TieZiResult>>> httpResultCall = apiService.importantNews();
        doRequestData(httpCallBack, httpResultCall);
    }
}
