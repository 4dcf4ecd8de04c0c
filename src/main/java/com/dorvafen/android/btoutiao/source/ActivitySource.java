/*
 * Source contract with two requests, each reporting through the HttpCallBack it is given.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface ActivitySource {

    void activity(HttpCallBack httpCallBack);

    void activitys(HttpCallBack httpCallBack);
}
