/*
 * Sends, lists and likes KuaiXun items by building a Retrofit Call on the inherited apiService and
 * passing it, with the caller's HttpCallBack, to doRequestData. Posting has two paths: the plain
 * text fields, or the same fields with a MultipartBody part.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.source.KuaiXunSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * 快讯相关
 */

public class KuaiXunSourceImpl extends RequestSource implements KuaiXunSource {
    @Override
    public void sendKuaiXun(HttpCallBack callBack, String title, String content, String createTime, String allowCrucial) {
        Call<HttpResult<String>> httpResultCall = apiService.sendKuaiXun(title,content,createTime,allowCrucial);
        doRequestData(callBack,httpResultCall);
    }

    @Override
    public void sendKuaiXunPic(HttpCallBack callBack, MultipartBody multipartBody, String title, String content, String createTime, String allowCrucial) {
        // The MultipartBody goes first, ahead of the same four text fields that sendKuaiXun sends,
        // so callers use this method only when they have a body to attach.
        Call<HttpResult<String>> httpResultCall = apiService.sendKuaiXunPic(multipartBody,title,content,createTime,allowCrucial);
        doRequestData(callBack,httpResultCall);
    }

    @Override
    public void kuaiXunList(HttpCallBack callBack, String pageNo, String pageSize) {
        // Paging uses pageNo and pageSize as Strings, and results arrive as an HttpResultList of
        // KuaiXunResult.
        Call<HttpResult<HttpResultList<KuaiXunResult>>> httpResultCall = apiService.kuaiXunList(pageNo,pageSize);
        doRequestData(callBack,httpResultCall);
    }

    @Override
    public void kuaiXunZan(HttpCallBack callBack, String id) {
        Call<HttpResult<String>> httpResultCall = apiService.kuaiXunZan(id);
        doRequestData(callBack,httpResultCall);
    }
}
