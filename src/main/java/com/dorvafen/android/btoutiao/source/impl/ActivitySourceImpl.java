/*
 * Implements ActivitySource by asking the inherited apiService for a retrofit Call and passing it,
 * together with the caller's callback, to the inherited doRequestData. activity expects a single
 * ActivityResult and activitys a list, each wrapped in HttpResult. Creating a Call sends nothing
 * by itself.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.source.ActivitySource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import retrofit2.Call;

public class ActivitySourceImpl extends RequestSource implements ActivitySource {
    @Override
    public void activity(HttpCallBack httpCallBack) {
        Call<HttpResult<ActivityResult>> call = apiService.activity();
        doRequestData(httpCallBack, call);
    }

    @Override
    public void activitys(HttpCallBack httpCallBack) {
        Call<HttpResult<List<ActivityResult>>> call = apiService.activitys();
        doRequestData(httpCallBack, call);
    }
}
