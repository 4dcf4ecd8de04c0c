/*
 * Turns Retrofit callbacks for HttpResult-wrapped responses into onSuccess and onError hooks for
 * subclasses. Both onResponse and onFailure call oncomplete first. After that, a 2xx reply is
 * routed by the body's business code, any other reply by its HTTP status, and a thrown exception
 * by its type. A 401, whether it comes as a business code or as an HTTP status, posts
 * ExitLoginEvent on the default EventBus before the error is reported.
 */
package com.dorvafen.android.btoutiao.utils.net;

import android.text.TextUtils;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.ExitLoginEvent;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.T;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallBack<E> implements Callback<HttpResult<E>> {
    /***
     * 请求开始
     * 用于显示加载进度条
     */
    protected void onStart() {

    }

    /***
     * 请求完成，不论成功失败
     * 用于隐藏加载进度条
     */
    protected abstract void oncomplete();

    @Override
    public void onResponse(Call<HttpResult<E>> call, Response<HttpResult<E>> response) {
        // Runs before any branch, so the loading indicator is hidden before onSuccess or onError
        // fires.
        oncomplete();
        if (response.isSuccessful()) {
            // Only logged; the branching below relies on the body's code alone.
            String isLogin = response.headers().get("isLogin");
            L.e("isLogin:" + isLogin);
            HttpResult<E> result = response.body();
            //返回码
            int code = result.getCode();
            L.e("code:" + code);
            //错误文案
            String msg = result.getMessage();
            E data;
            // Codes 0 and 200 both count as success. Codes 5010 and 5018 go to the data-carrying
            // onError, which does nothing unless a subclass overrides it. Codes 5080 and 5004 pass
            // showMsg false, so no toast appears by default. Codes 5003 and 5032 replace the
            // server text with fixed messages.
            switch (code) {
                case 0://成功
                case 200:
                    data = result.getData();
                    onSuccess(msg, data);
                    break;
                case 5003://用户未登录
                    onError(code, "未登录或登录过期，请重新登录",true);
                    break;
                case 5010:
                    data = result.getData();
                    onError(code, msg, data);
                    break;
                case 5018:
                    data = result.getData();
                    onError(code, msg, data);
                    break;
                case 5080:
                    onError(code, msg, false);
                    break;
                case 5032://提示用户绑定手机号
                    onError(code, "用户尚未绑定手机号码,请绑定手机号", true);
                    break;
                case 5004:
                    onError(code, msg, false);
                    break;
                case 5007:
                    onError(code, msg, true);
                    break;
                case 5009:
                    onError(code, msg, true);
                    break;
                case 5006:
                    onError(code, msg, true);
                    break;
                case 401:
                    EventBus.getDefault().post(new ExitLoginEvent());
                    onError(code, "未登录或登录过期，请重新登录", true);
                    break;
                default:
                    onError(code, msg, true);
                    break;
            }
        } else {

            int responseCode = response.code();
            L.e("responseCode:" + responseCode);

            // A 500 is reported as 502 with the maintenance text. A 404 only shows a toast and
            // never calls onError. Any unlisted status becomes code 1000.
            switch (responseCode) {
                case 500://服务器500错误
                    L.e("服务器内部错误");
                    onError(502, "服务器维护中...", true);
                    break;

                case 404://404错误
                    L.e("404错误，请求的地址不正确");
                    T.show(R.string.service_wei_hu);
                    break;

                case 400:
                    onError(400, R.string.net_unknown, true);
                    break;

                case 401:
                    EventBus.getDefault().post(new ExitLoginEvent());
                    onError(401, "未登录或登录过期，请重新登录", true);
                    break;

                case 502:
                    onError(502, "服务器维护中...", true);
                    break;
                default:
                    onError(1000, "服务器维护中...", true);
                    break;
            }
        }
    }

    /***
     * 请求成功 返回有数据
     */
    protected abstract void onSuccess(String msg, E data);


    /**
     * Toasts only when showMsg is true and the text is non-empty.
     */
    protected void onError(int errorCode, String errorMsg, boolean showMsg) {
        if (showMsg)
            if (!TextUtils.isEmpty(errorMsg)) {
                T.show(errorMsg);
            }
    }

    /**
     * Ignores showMsg and always toasts the string resource; RequestSource calls this overload
     * directly when offline.
     */
    protected void onError(int errorCode, int errorMsg, boolean showMsg) {
        T.show(errorMsg);
    }

    /***
     * 请求失败 返回有数据
     */
    protected void onError(int errorCode, String errorMsg, E data) {

    }

    @Override
    public void onFailure(Call<HttpResult<E>> call, Throwable t) {
        oncomplete();
        if (t instanceof SocketTimeoutException) {//请求超时
            onError(10000, R.string.net_timeout, true);
        } else if (t instanceof ConnectException) {//连接错误
            onError(10000, R.string.net_connect_fail, true);
        } else {//其他错误
            L.e(t.getClass().getSimpleName());
            L.e(t.getMessage());
            //这种错误 表示用户主动取消了请求 不提示任何文字
            if (!"Canceled".equals(t.getMessage()) && !"Socket closed".equals(t.getMessage())) {
                onError(10000, R.string.net_unknown, true);
            }
        }
    }
}
