/*
 * Wraps two activity requests from ActivitySourceImpl and relays their successful results to
 * listeners held in public fields. Each request method builds an anonymous HttpCallBack, hands it
 * to the shared source, and forwards onSuccess data to whichever listener is set when the result
 * arrives; a null listener silently drops the result. Neither request signals start or completion,
 * because no onStart is overridden and both oncomplete overrides are empty.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.source.impl.ActivitySourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.List;

public class ActivityService {

    /**
     * One source instance per service object, reused by both request methods.
     */
    private ActivitySourceImpl activitySourceImpl = new ActivitySourceImpl();

    public OnActivityCallback onActivityCallback;
    public void setOnActivityCallback(OnActivityCallback onActivityCallback) {
        this.onActivityCallback = onActivityCallback;
    }
    public interface OnActivityCallback {
        void onActivitySuccess(String msg, ActivityResult data);
    }


    /**
     * 判断是否开启活动
     */
    public void isOpenActivity() {
        HttpCallBack<ActivityResult> httpCallBack = new HttpCallBack<ActivityResult>() {
            @Override
            protected void onSuccess(String msg, ActivityResult data) {
                // The field is read when the response arrives, not when the request starts, so
                // setting or clearing the listener afterwards still takes effect.
                if(onActivityCallback != null)
                    onActivityCallback.onActivitySuccess(msg,data);
            }
            @Override
            protected void oncomplete() {
            }
        };
        activitySourceImpl.activity(httpCallBack);
    }





    public OnActivitysCallback onActivitysCallback;
    public void setOnActivitysCallback(OnActivitysCallback onActivitysCallback) {
        this.onActivitysCallback = onActivitysCallback;
    }
    public interface OnActivitysCallback {
        void onActivitysSuccess(List<ActivityResult> data);
    }


    /**
     * 获取活动列表
     */
    public void activitys() {
        HttpCallBack<List<ActivityResult>> httpCallBack = new HttpCallBack<List<ActivityResult>>() {
            @Override
            protected void onSuccess(String msg, List<ActivityResult> data) {
                // Only the list is forwarded; the response message is dropped here, unlike in
                // isOpenActivity.
                if(onActivitysCallback != null)
                    onActivitysCallback.onActivitysSuccess(data);
            }
            @Override
            protected void oncomplete() {
            }
        };
        activitySourceImpl.activitys(httpCallBack);
    }
}
