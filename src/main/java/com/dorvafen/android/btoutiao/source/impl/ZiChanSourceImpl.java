/*
 * Sends asset requests (phone check, supported-coin list, transfer, recharge and an app URL
 * lookup) to the remote API. Each method builds a Retrofit Call through the inherited apiService
 * and hands it, with the caller's HttpCallBack, to the inherited doRequestData. This class keeps
 * no state, and results come back only through the callback.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.BtwSupportCoinResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.source.ZiChanSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import retrofit2.Call;

public class ZiChanSourceImpl extends RequestSource implements ZiChanSource {

    @Override
    public void checkPhone(HttpCallBack httpCallBack, String countryCode, String mobile) {
        // Yields a String payload for the countryCode and mobile pair, which are forwarded without
        // any check.
        Call<HttpResult<String>> httpResultCall = apiService.checkPhone(countryCode, mobile);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void listBtwCoin(HttpCallBack httpCallBack) {
        // Yields one BtwSupportCoinResult object rather than a list.
        Call<HttpResult<BtwSupportCoinResult>> httpCallBackCall = apiService.listBtwCoin();
        doRequestData(httpCallBack, httpCallBackCall);
    }

    @Override
    public void transerCoin(HttpCallBack httpCallBack, String userId, String coinId, String payType, String coins, String payPass, String countryCode, String account) {
        // Calls apiService.transerByBtw with seven String arguments by position. payPass,
        // countryCode and account are sent along with the coin data, so their order must match the
        // apiService signature.
        Call<HttpResult<String>> httpResultCall = apiService.transerByBtw(userId, coinId, payType, coins, payPass, countryCode, account);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void getBtwAppUrl(HttpCallBack httpCallBack) {
        Call<HttpResult<String>> btwAppUrl = apiService.getBtwAppUrl();
        doRequestData(httpCallBack, btwAppUrl);
    }

    @Override
    public void rechargeByBtw(HttpCallBack httpCallBack, String userId, String coinId, String payType, String coins) {
        // Has the same first four arguments as transerCoin but sends no payPass, countryCode or
        // account.
        Call<HttpResult<String>> httpResultCall = apiService.rechargeByBtw(userId, coinId, payType, coins);
        doRequestData(httpCallBack, httpResultCall);
    }
}
