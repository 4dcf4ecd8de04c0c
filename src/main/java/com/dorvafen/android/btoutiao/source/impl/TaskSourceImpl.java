/*
 * Fetches the daily task list as a List of TaskResult by building one Retrofit Call on the
 * inherited apiService and giving it, with the caller's HttpCallBack, to doRequestData.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.TaskResult;
import com.dorvafen.android.btoutiao.source.TaskSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import retrofit2.Call;

/**
 * 任务数据相关
 */

public class TaskSourceImpl extends RequestSource implements TaskSource {

    @Override
    public void dayTask(HttpCallBack httpCallBack) {
        Call<HttpResult<List<TaskResult>>> httpResultCall = apiService.dayTask();
        doRequestData(httpCallBack, httpResultCall);
    }
}
