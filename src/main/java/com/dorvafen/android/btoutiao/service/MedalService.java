/*
 * Asks the server which medals the user may apply for and submits a medal application, each
 * through MedalSourceImpl. Each request uses an HttpCallBack that relays start, success and
 * completion to that operation's listener. The eligibility check passes the parsed List<MedalBean>
 * on, while the application forwards only the server message. Listeners are looked up when each
 * event fires, and a null listener drops the event.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.MedalSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.List;

public class MedalService {

    public OnCanRequestMedalCallback onCanRequestMedalCallback;

    public interface OnCanRequestMedalCallback extends ServiceCallback {
        public void onCanRequestMedalSuccess(String msg, List<MedalBean> responseData);
    }

    public void setOnCanRequestMedalCallback(OnCanRequestMedalCallback mOnCanRequestMedalCallback) {
        this.onCanRequestMedalCallback = mOnCanRequestMedalCallback;
    }

    /**
     * Public and created with the service, so both requests share this one source.
     */
    public MedalSourceImpl medalSourceImpl = new MedalSourceImpl();

    /**
     * The result list is forwarded as received, with no null or empty check, so the listener must
     * handle both cases.
     */
    public void canRequestMedal() {
        HttpCallBack<List<MedalBean>> callBack = new HttpCallBack<List<MedalBean>>() {
            @Override
            protected void onStart() {
                if (null != onCanRequestMedalCallback) onCanRequestMedalCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, List<MedalBean> responseData) {
                if (null != onCanRequestMedalCallback) {
                    onCanRequestMedalCallback.onCanRequestMedalSuccess(msg, responseData);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onCanRequestMedalCallback) {
                    onCanRequestMedalCallback.complete();
                }
            }
        };
        medalSourceImpl.canRequestMedal(callBack);
    }


    public OnRequestMedalCallback onRequestMedalCallback;

    public interface OnRequestMedalCallback extends ServiceCallback {
        public void onRequestMedalSuccess(String msg);
    }

    public void setOnRequestMedalCallback(OnRequestMedalCallback mOnRequestMedalCallback) {
        this.onRequestMedalCallback = mOnRequestMedalCallback;
    }

    /**
     * The three strings go to the source in this order; the reply's responseData is ignored.
     */
    public void requestMedal(String fAreaCode, String medalId, String medalDesc) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (null != onRequestMedalCallback) onRequestMedalCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String responseData) {
                if (null != onRequestMedalCallback) {
                    onRequestMedalCallback.onRequestMedalSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onRequestMedalCallback) {
                    onRequestMedalCallback.complete();
                }
            }
        };
        medalSourceImpl.requestMedal(callBack, fAreaCode, medalId, medalDesc);
    }

}
