/*
 * Requests startup and splash-screen data from the inherited apiService and passes each Retrofit
 * Call, with the caller's HttpCallBack, to doRequestData.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.SplashResult;
import com.dorvafen.android.btoutiao.source.SplashSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import retrofit2.Call;

/**
 * 启动页相关
 */

public class SplashSourceImpl extends RequestSource implements SplashSource {

    @Override
    public void shpash(HttpCallBack httpCallBack) {
        // The Call goes straight through without a typed local, so its response type is whatever
        // apiService.startInfo declares.
        doRequestData(httpCallBack, apiService.startInfo());
    }

    @Override
    public void splashInfo(HttpCallBack httpCallBack) {
        Call<HttpResult<SplashResult>> httpResultCall = apiService.splashInfo();
        doRequestData(httpCallBack, httpResultCall);
    }
}
