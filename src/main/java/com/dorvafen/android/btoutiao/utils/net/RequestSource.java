/*
 * Base for request classes: it holds the shared ApiService from RetrofitHelper and sends a call
 * only when the device is online.
 */
package com.dorvafen.android.btoutiao.utils.net;

import com.dorvafen.android.btoutiao.MyApp;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.source.ApiService;
import com.dorvafen.android.commonlib.utils.NetworkUtils;

import retrofit2.Call;

public class RequestSource {
    protected ApiService apiService;

    public RequestSource() {
        apiService = RetrofitHelper.getDefault();
    }

    /**
     * 封装请求方法 简化代码
     */
    protected void doRequestData(HttpCallBack callBack, Call call) {
        // When offline, neither onStart nor oncomplete runs; the callback gets code 10000 and a
        // toast.
        if (NetworkUtils.isConnected(MyApp.instance)) {
            callBack.onStart();
            call.enqueue(callBack);
        } else {
            callBack.onError(10000, R.string.net_network_unconnected,true);
        }
    }
}
