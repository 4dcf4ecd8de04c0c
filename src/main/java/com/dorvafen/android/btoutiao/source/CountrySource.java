/*
 * Source contract for one request that returns country calling codes through HttpCallBack.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface CountrySource {

    /**
     * 国家区号
     * @param httpCallBack
     */
    void countryCode(HttpCallBack httpCallBack);
}
