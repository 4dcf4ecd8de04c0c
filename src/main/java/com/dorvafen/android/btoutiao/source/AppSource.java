/*
 * Source contract for app-level requests; each takes the HttpCallBack for its result, and
 * classroomList also takes string paging values.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface AppSource {

    void updateApp(HttpCallBack httpCallBack);

    void appAbout(HttpCallBack httpCallBack);

    void classroomList(HttpCallBack httpCallBack, String pageNo, String pageSize);

}
