/*
 * Implements FindSource by mapping each method onto one apiService call and passing the retrofit
 * Call, together with the caller's HttpCallBack, to the inherited doRequestData. Coin market lists
 * use int paging and HttpResultList, while details and charts expect single results. The
 * collection calls use a raw HttpResult with no payload type. Arguments pass through unchanged, so
 * any formatting of ids or timestamps is the caller's job.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.adapter.NavigationCardResult;
import com.dorvafen.android.btoutiao.model.CoinDetailsDataResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.InvestmentResult;
import com.dorvafen.android.btoutiao.model.NavigationTabResult;
import com.dorvafen.android.btoutiao.service.CoinChatDataResult;
import com.dorvafen.android.btoutiao.source.FindSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.ArrayList;

import retrofit2.Call;

public class FindSourceImpl extends RequestSource implements FindSource {
    @Override
    public void coinMarketsInfo(HttpCallBack httpCallBack, int pageNo, int pageSize, String key) {
        // Sends pageNo, pageSize and key as given; nothing here checks for an empty or null key.
        Call<HttpResult<HttpResultList<CoinResult>>> call = apiService.coinMarketsInfo(pageNo, pageSize, key);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void coinDetailsInfo(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<CoinDetailsDataResult>> call = apiService.coinDetailsInfo(id);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void coinChart(HttpCallBack httpCallBack, String coinId, String fromTimestamp, String toTimestamp) {
        // Both timestamps are Strings forwarded unparsed, so their unit and format are fixed by
        // the caller.
        Call<HttpResult<CoinChatDataResult>> call = apiService.coinChart(coinId, fromTimestamp, toTimestamp);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void coinCollect(HttpCallBack httpCallBack, String coinId) {
        // The raw HttpResult carries no type argument, so the callback receives no typed payload;
        // coinCancelCollect and collectSort behave the same way.
        Call<HttpResult> call = apiService.coinCollect(coinId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void coinCancelCollect(HttpCallBack httpCallBack, String coinId) {
        Call<HttpResult> call = apiService.coinCancelCollect(coinId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void collectSort(HttpCallBack httpCallBack, String ids) {
        // All ids travel in one String, unchanged; any joining or ordering of them is done by the
        // caller before this call.
        Call<HttpResult> call = apiService.collectSort(ids);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void investment(HttpCallBack httpCallBack) {
        Call<HttpResult<ArrayList<InvestmentResult>>> call = apiService.investment();
        doRequestData(httpCallBack, call);
    }

    @Override
    public void selectAllType(HttpCallBack httpCallBack) {
        // Expects a paged HttpResultList even though no paging arguments are sent.
        Call<HttpResult<HttpResultList<NavigationTabResult>>> call = apiService.selectAllType();
        doRequestData(httpCallBack, call);
    }

    @Override
    public void selectCardsByType(HttpCallBack httpCallBack, String id) {
        // Expects an ArrayList of NavigationCardResult, a type imported from the adapter package,
        // for the given id.
        Call<HttpResult<ArrayList<NavigationCardResult>>> call = apiService.selectCardsByType(id);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void coinMarketsInfoByUserId(HttpCallBack httpCallBack, int pageNo, int pageSize) {
        // Despite its name, it takes no user argument; only pageNo and pageSize are sent.
        Call<HttpResult<HttpResultList<CoinResult>>> call = apiService.coinMarketsInfoByUserId(pageNo, pageSize);
        doRequestData(httpCallBack, call);
    }
}
