/*
 * Fetches the country code list: the inherited apiService builds a Call typed to
 * HttpResult<List<CountryCodeResult>>, and doRequestData receives it with the caller's callback.
 * No arguments are sent, so every call builds the same request.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.CountryCodeResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.source.CountrySource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import retrofit2.Call;

public class CountrySourceImpl extends RequestSource implements CountrySource {
    @Override
    public void countryCode(HttpCallBack httpCallBack) {
        Call<HttpResult<List<CountryCodeResult>>> call = apiService.countryCode();
        doRequestData(httpCallBack, call);
    }
}
