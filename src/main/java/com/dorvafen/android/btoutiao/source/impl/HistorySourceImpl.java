/*
 * Forwards history-record operations (a paged list, add, update and delete) to the inherited
 * apiService. Each method builds one Retrofit Call from its arguments and hands it, with the
 * caller's HttpCallBack, to the inherited doRequestData. No state is kept between calls, so how
 * results and errors reach the callback depends entirely on doRequestData.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.HistoryResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.source.HistorySource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import retrofit2.Call;

/**
 * 历史记录相关
 */

public class HistorySourceImpl extends RequestSource implements HistorySource {

    @Override
    public void historyList(HttpCallBack callBack, String cmyId, String type, String pageNo, String pageSize) {
        // All four filter and paging values travel as Strings, so the caller formats numbers such
        // as page 1. The list arrives wrapped in an HttpResultList of HistoryResult.
        Call<HttpResult<HttpResultList<HistoryResult>>> history = apiService.history(cmyId, type, pageNo, pageSize);
        doRequestData(callBack, history);
    }

    @Override
    public void addHistory(HttpCallBack callBack, String eventTime, String sectionId, String userIds, String nickName, String eventContent, String type) {
        Call<HttpResult<String>> httpResultCall = apiService.addHistory(eventTime,sectionId,userIds,nickName,eventContent,type);
        doRequestData(callBack, httpResultCall);
    }

    @Override
    public void updateHistory(HttpCallBack callBack, String eventTime, String id, String sectionId, String userIds, String nickName, String eventContent, String type) {
        // This call takes the same fields as addHistory plus id, all passed by position. Swapping
        // two String arguments still compiles but sends the wrong values.
        Call<HttpResult<String>> httpResultCall = apiService.updateHistory(eventTime,id,sectionId,userIds,nickName,eventContent,type);
        doRequestData(callBack, httpResultCall);
    }

    @Override
    public void deleteHistory(HttpCallBack callBack, String id) {
        Call<HttpResult<String>> httpResultCall = apiService.deleteHistory(id);
        doRequestData(callBack, httpResultCall);
    }
}
