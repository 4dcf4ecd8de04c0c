/*
 * Declares three queries answered through an HttpCallBack; only viewPointList takes arguments,
 * namely paging and viewPointType, all as Strings.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface ViewPointSource {
    void getImportantNews(HttpCallBack httpCallBack);

    void getHot(HttpCallBack httpCallBack);

    void viewPointList(HttpCallBack httpCallBack, String pageNo, String pageSize, String viewPointType);
}
