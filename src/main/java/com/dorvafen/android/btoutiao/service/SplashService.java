/*
 * Loads splash-screen data on each splash() call and reports either the parsed SplashResult or a
 * bare failure to a single SplashCallback. Unlike the other services it has no loading or complete
 * step: oncomplete is empty, and both onError overloads end in splashError.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.SplashResult;
import com.dorvafen.android.btoutiao.source.impl.SplashSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public class SplashService {
    private SplashCallback splashCallback;

    private SplashSourceImpl splashSource = new SplashSourceImpl();

    public void setSplashCallback(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    public void splash(){
        HttpCallBack<SplashResult> httpCallBack=new HttpCallBack<SplashResult>() {
            @Override
            protected void onSuccess(String msg, SplashResult responseData) {
                if(null!=splashCallback){
                    splashCallback.splashSuccess(responseData);
                }
            }

            // Left empty, so the listener learns that the request ended only through splashSuccess
            // or splashError.
            @Override
            protected void oncomplete() {

            }

            @Override
            protected void onError(int errorNo, int strMsg, boolean isOnLine) {
                // super runs first so that HttpCallBack's own error handling still happens before
                // the listener is told; the error code and message are not passed on.
                super.onError(errorNo, strMsg, isOnLine);
                if(null!=splashCallback){
                    splashCallback.splashError();
                }
            }

            @Override
            protected void onError(int errorNo, String strMsg, boolean isOnLine) {
                super.onError(errorNo, strMsg, isOnLine);
                if(null!=splashCallback){
                    splashCallback.splashError();
                }
            }

        };
        splashSource.splashInfo(httpCallBack);
    }

    public interface SplashCallback {
        public void splashSuccess(SplashResult responseData);
        /**
         * Takes no arguments, so errors with an integer message and errors with a string message
         * look the same to the listener.
         */
        public void splashError();
    }
}
