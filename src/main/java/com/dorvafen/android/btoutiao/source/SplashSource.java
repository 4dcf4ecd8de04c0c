/*
 * Source contract with two splash requests that take only the result HttpCallBack.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface SplashSource {

    void shpash(HttpCallBack httpCallBack);

    void splashInfo(HttpCallBack httpCallBack);
}
