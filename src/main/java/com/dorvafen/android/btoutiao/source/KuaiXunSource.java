/*
 * Source contract for the KuaiXun feed: paged listing, liking and publishing. Publishing has a
 * text-only form and a form with a MultipartBody picture.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import okhttp3.MultipartBody;

public interface KuaiXunSource {

    void kuaiXunList(HttpCallBack httpCallBack, String pageNo, String pageSize);

    void kuaiXunZan(HttpCallBack httpCallBack, String kuaiXunId);

    void sendKuaiXun(HttpCallBack httpCallBack, String content, String publishName, String tags, String userId);

    /**
     * Same fields as sendKuaiXun, plus the MultipartBody carrying the picture.
     */
    void sendKuaiXunPic(HttpCallBack httpCallBack, MultipartBody multipartBody, String content, String publishName, String tags, String userId);
}
