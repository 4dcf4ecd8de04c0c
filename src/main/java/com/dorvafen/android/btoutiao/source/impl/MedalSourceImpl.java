/*
 * Reads the medals that can be requested and submits a medal request. Each method builds one
 * Retrofit Call on the inherited apiService and passes it to doRequestData with the caller's
 * callback.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.btoutiao.source.MedalSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import retrofit2.Call;

/**
 * 获取勋章相关
 */

public class MedalSourceImpl extends RequestSource implements MedalSource {

    @Override
    public void canRequestMedal(HttpCallBack httpCallBack) {
        Call<HttpResult<List<MedalBean>>> httpResultCall = apiService.canRequestMedal();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void requestMedal(HttpCallBack httpCallBack, String sectionId, String medalTemplateId, String applyReason) {
        // Takes three positional Strings. The reply carries only a String payload, not a
        // MedalBean.
        Call<HttpResult<String>> httpResultCall = apiService.requestMedal(sectionId,medalTemplateId,applyReason);
        doRequestData(httpCallBack, httpResultCall);
    }

}
