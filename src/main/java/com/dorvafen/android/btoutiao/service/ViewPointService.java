/*
 * Wraps ViewPointSourceImpl so callers get three list requests through listener interfaces instead
 * of raw HttpCallBack objects. Each public method builds a fresh anonymous HttpCallBack that
 * forwards its hooks to a listener stored in a public field. That field is read when each hook
 * fires, not when the request starts, so a listener set or cleared mid-request changes who hears
 * the result. A null listener means the event is dropped. getHot and getImportantNews both report
 * to the same onHotCallback, so it cannot tell which request a list came from.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.ViewPointSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.List;

public class ViewPointService {

    /**
     * Created once in the constructor and shared by all three requests of this service instance.
     */
    private ViewPointSourceImpl viewPointSourceImpl;
    public ViewPointService() {
        viewPointSourceImpl = new ViewPointSourceImpl();
    }

    public OnViewPointListCallback onViewPointListCallback;
    public interface OnViewPointListCallback extends ServiceCallback {
        void onViewPointListSuccess(String msg, HttpResultList<TieZiResult> body);
        /**
         * Takes the message first and the code second, the reverse of HttpCallBack.onError, so the
         * adapter below swaps the two arguments.
         */
        void onError(String msg, int errorCode);
    }

    public void setOnViewPointListCallback(OnViewPointListCallback onViewPointListCallback) {
        this.onViewPointListCallback = onViewPointListCallback;
    }

    /**
     * 观点列表
     */
    public void getViewPointList(String type, String pageNo, String pageSize) {
        // Maps onStart to loading, onSuccess to onViewPointListSuccess, oncomplete to complete and
        // onError to onError, so a registered listener sees the full request lifecycle.
        HttpCallBack<HttpResultList<TieZiResult>> callBack = new HttpCallBack<HttpResultList<TieZiResult>>() {
            @Override
            protected void onStart() {
                if (onViewPointListCallback != null) {
                    onViewPointListCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<TieZiResult> data) {
                if (onViewPointListCallback != null) {
                    onViewPointListCallback.onViewPointListSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onViewPointListCallback != null) {
                    onViewPointListCallback.complete();
                }
            }

            @Override
            protected void onError(int errorCode, String msg, boolean isNeedLogin) {
                if (onViewPointListCallback != null) {
                    onViewPointListCallback.onError(msg, errorCode);
                }
            }
        };
        // The three paging and type strings go to the source unchanged and in the same order;
        // nothing here checks or converts them.
        viewPointSourceImpl.viewPointList(callBack, type, pageNo, pageSize);
    }


    public OnHotCallback onHotCallback;
    /**
     * Does not extend ServiceCallback, so hot and important-news requests give the listener no
     * loading or complete signal.
     */
    public interface OnHotCallback {
        void onHotSuccess(String msg, List<TieZiResult> body);
    }

    public void setOnHotCallback(OnHotCallback onHotCallback) {
        this.onHotCallback = onHotCallback;
    }

    /**
     * 热点列表
     */
    public void getHot() {
        HttpCallBack<List<TieZiResult>> callBack = new HttpCallBack<List<TieZiResult>>() {

            @Override
            protected void onSuccess(String msg, List<TieZiResult> data) {
                if (onHotCallback != null) {
                    onHotCallback.onHotSuccess(msg, data);
                }
            }

            // Left empty because OnHotCallback has no completion method to forward to.
            @Override
            protected void oncomplete() {

            }
        };
        viewPointSourceImpl.getHot(callBack);
    }

    /**
     * 要闻列表，结果同样通过 onHotCallback 回调
     */
    public void getImportantNews() {
        // No onError override here or in getHot, so a failed request never produces a call on
        // onHotCallback.
        HttpCallBack<List<TieZiResult>> callBack = new HttpCallBack<List<TieZiResult>>() {

            @Override
            protected void onSuccess(String msg, List<TieZiResult> data) {
                if (onHotCallback != null) {
                    onHotCallback.onHotSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {

            }
        };
        viewPointSourceImpl.getImportantNews(callBack);
    }
}
