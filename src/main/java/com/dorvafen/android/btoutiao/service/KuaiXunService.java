/*
 * Sends short news posts, with or without an attached picture, loads a paged list of them and
 * sends likes, all through one KuaiXunSourceImpl. Each request wraps its listener in an
 * HttpCallBack that relays start, success and completion, reading the listener field when each
 * event arrives, so a null or replaced listener takes effect mid-request. Both send methods report
 * to the same onSendKuaiXunCallback, so the callback alone cannot tell a plain send from a picture
 * send. Title and summary are URL-encoded before they reach the source; the other strings are
 * passed as given.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.KuaiXunSourceImpl;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import okhttp3.MultipartBody;

public class KuaiXunService {
    private KuaiXunSourceImpl kuaiXunSourceImpl = new KuaiXunSourceImpl();

    public OnSendKuaiXunCallback onSendKuaiXunCallback;

    public interface OnSendKuaiXunCallback extends ServiceCallback {
        public void onSendKuaiXunSuccess(String msg);
    }

    public void setOnSendKuaiXunCallback(OnSendKuaiXunCallback mOnSendKuaiXunCallback) {
        this.onSendKuaiXunCallback = mOnSendKuaiXunCallback;
    }

    /**
     * time and isImportant are passed through without encoding, so they must already be in the
     * form the source sends.
     */
    public void sendKuaiXun(String title, String summary, String time, String isImportant) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (null != onSendKuaiXunCallback) onSendKuaiXunCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String responseData) {
                if (null != onSendKuaiXunCallback) {
                    onSendKuaiXunCallback.onSendKuaiXunSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onSendKuaiXunCallback) {
                    onSendKuaiXunCallback.complete();
                }
            }
        };
        kuaiXunSourceImpl.sendKuaiXun(callBack, URLEncodedUtil.URLEncoded(title), URLEncodedUtil.URLEncoded(summary), time, isImportant);
    }

    /**
     * body holds the picture part built by the caller and goes to the source untouched, while
     * title and summary are encoded as in sendKuaiXun.
     */
    public void sendKuaiXunPic(String title, MultipartBody body, String summary, String time, String isImportant) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (null != onSendKuaiXunCallback) onSendKuaiXunCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String responseData) {
                if (null != onSendKuaiXunCallback) {
                    onSendKuaiXunCallback.onSendKuaiXunSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onSendKuaiXunCallback) {
                    onSendKuaiXunCallback.complete();
                }
            }
        };
        kuaiXunSourceImpl.sendKuaiXunPic(callBack, body, URLEncodedUtil.URLEncoded(title), URLEncodedUtil.URLEncoded(summary), time, isImportant);
    }


    public OnKuaiXunListCallback onKuaiXunListCallback;

    public interface OnKuaiXunListCallback extends ServiceCallback {
        public void onKuaiXunListSuccess(String msg, HttpResultList<KuaiXunResult> resultList);
    }

    public void setOnKuaiXunListCallback(OnKuaiXunListCallback mOnKuaiXunListCallback) {
        this.onKuaiXunListCallback = mOnKuaiXunListCallback;
    }

    public void kuaiXunList(String pageNo, String pageSize) {
        // There is no onStart override here, so the list request never calls loading() on its
        // listener; only success and completion are relayed.
        HttpCallBack<HttpResultList<KuaiXunResult>> callBack = new HttpCallBack<HttpResultList<KuaiXunResult>>() {
            @Override
            protected void onSuccess(String msg, HttpResultList<KuaiXunResult> responseData) {
                if (null != onKuaiXunListCallback) {
                    onKuaiXunListCallback.onKuaiXunListSuccess(msg, responseData);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onKuaiXunListCallback) {
                    onKuaiXunListCallback.complete();
                }
            }
        };
        kuaiXunSourceImpl.kuaiXunList(callBack, pageNo, pageSize);
    }


    public OnKuaiXunZanCallback onKuaiXunZanCallback;

    public interface OnKuaiXunZanCallback extends ServiceCallback {
        public void onKuaiXunZanSuccess(String msg);
    }

    public void setOnKuaiXunZanCallback(OnKuaiXunZanCallback mOnKuaiXunZanCallback) {
        this.onKuaiXunZanCallback = mOnKuaiXunZanCallback;
    }

    public void kuaiXunZan(String kuaiXunId) {
        // Delegates with a null hook, so nothing runs before onKuaiXunZanSuccess.
        kuaiXunZan(kuaiXunId, null);
    }

    /**
     * onReply, when given, runs just before this request's reply reaches onKuaiXunZanSuccess, so a
     * screen can point its fields back at the item that this like was sent for.
     */
    public void kuaiXunZan(String kuaiXunId, final Runnable onReply) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (null != onKuaiXunZanCallback) onKuaiXunZanCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String responseData) {
                if (null != onKuaiXunZanCallback) {
                    // The hook sits inside the listener check, so it does not run when no listener
                    // is set. It is captured per call, so two likes in flight each run their own
                    // hook.
                    if (onReply != null) onReply.run();
                    onKuaiXunZanCallback.onKuaiXunZanSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onKuaiXunZanCallback) {
                    onKuaiXunZanCallback.complete();
                }
            }
        };
        kuaiXunSourceImpl.kuaiXunZan(callBack, kuaiXunId);
    }

}
