/*
 * Fetches unread-message data and a paged message list through the inherited apiService, handing
 * each Retrofit Call and the caller's HttpCallBack to doRequestData.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.source.MessageSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import retrofit2.Call;

/**
 * 消息相关
 */

public class MessageSourceImpl extends RequestSource implements MessageSource {
    @Override
    public void noReadMessage(HttpCallBack httpCallBack) {
        Call<HttpResult<MessageResult>> httpResultCall = apiService.noReadMsgList();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void messageList(HttpCallBack httpCallBack, String type, String pageNo) {
        // Paging takes only pageNo here, with no pageSize. The reply is a plain List of
        // MessageBean rather than the HttpResultList wrapper used by other list calls.
        Call<HttpResult<List<MessageBean>>> httpResultCall = apiService.msgList(type,pageNo);
        doRequestData(httpCallBack, httpResultCall);
    }
}
