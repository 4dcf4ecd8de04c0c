/*
 * Implements AppSource with the RequestSource pattern: apiService builds a retrofit Call and
 * doRequestData receives it together with the caller's HttpCallBack.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.ClassroomResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.source.AppSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import retrofit2.Call;

public class AppSourceImpl extends RequestSource implements AppSource {

    @Override
    public void updateApp(HttpCallBack httpCallBack) {
        // The Call is passed inline without a typed local, so its response type is whatever
        // apiService.updateApp declares; appAbout works the same way.
        doRequestData(httpCallBack, apiService.updateApp());
    }

    @Override
    public void appAbout(HttpCallBack httpCallBack) {
        doRequestData(httpCallBack, apiService.appAbout());
    }

    @Override
    public void classroomList(HttpCallBack httpCallBack,String pageNo,String pageSize) {
        // classroomList reaches apiService.yiDengClassroom, so trace the endpoint by that name;
        // paging is forwarded as the Strings given.
        Call<HttpResult<HttpResultList<ClassroomResult>>> call = apiService.yiDengClassroom(pageNo, pageSize);
        doRequestData(httpCallBack, call);
    }
}
