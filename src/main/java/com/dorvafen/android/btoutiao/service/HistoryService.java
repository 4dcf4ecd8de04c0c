/*
 * Wraps the history list, add, update and delete requests. Each public method builds an
 * HttpCallBack that relays the request's start, success and completion to the listener for that
 * operation, then hands it with the arguments to one HistorySourceImpl. Each operation has its own
 * listener field and setter, so a screen can listen to one operation and not the others. The
 * callbacks read the listener field when each event fires, not when the request is made, so a
 * listener set or cleared while a request is in flight is the one that hears its reply. No onError
 * is overridden, so failures are left to HttpCallBack.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.HistoryResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.HistorySourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public class HistoryService {
    /**
     * One source instance is shared by all four operations of this service object.
     */
    private HistorySourceImpl historySourceImpl = new HistorySourceImpl();

    /**
     * Public as well as settable; while it is null, every event of historyList is silently
     * dropped.
     */
    public OnHistoryCallback onHistoryCallback;

    public interface OnHistoryCallback extends ServiceCallback {
        public void onHistorySuccess(String msg, HttpResultList<HistoryResult> resultList);
    }

    public void setOnHistoryCallback(OnHistoryCallback mOnHistoryCallback) {
        this.onHistoryCallback = mOnHistoryCallback;
    }

    /**
     * All four values are passed through unchanged as strings, so formatting and paging checks are
     * left to the caller or the source.
     */
    public void historyList(String time, String sortType, String pageNo, String pageSize) {
        HttpCallBack<HttpResultList<HistoryResult>> callBack = new HttpCallBack<HttpResultList<HistoryResult>>() {
            @Override
            protected void onStart() {
                // The listener is checked again in each event rather than once at request time,
                // because it can be replaced between events.
                if (null != onHistoryCallback) onHistoryCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<HistoryResult> responseData) {
                if (null != onHistoryCallback) {
                    onHistoryCallback.onHistorySuccess(msg, responseData);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onHistoryCallback) {
                    onHistoryCallback.complete();
                }
            }
        };
        // The request is handed to the source only after the callback is fully built; historyList
        // returns nothing, and results arrive only through onHistoryCallback.
        historySourceImpl.historyList(callBack, time, sortType, pageNo, pageSize);
    }

    public OnAddHistoryCallback onAddHistoryCallback;

    public interface OnAddHistoryCallback extends ServiceCallback {
        public void onAddHistorySuccess(String msg);
    }

    public void setOnAddHistoryCallback(OnAddHistoryCallback mOnAddHistoryCallback) {
        this.onAddHistoryCallback = mOnAddHistoryCallback;
    }

    /**
     * Unlike historyList, the reply body is ignored here; only the server message reaches
     * onAddHistorySuccess.
     */
    public void addHistory(String time, String yearValue, String name1, String name2, String extra, String areaValue) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (null != onAddHistoryCallback) onAddHistoryCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String responseData) {
                if (null != onAddHistoryCallback) {
                    onAddHistoryCallback.onAddHistorySuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onAddHistoryCallback) {
                    onAddHistoryCallback.complete();
                }
            }
        };
        historySourceImpl.addHistory(callBack, time, yearValue, name1, name2, extra, areaValue);
    }


    public OnUpdateHistoryCallback onUpdateHistoryCallback;

    public interface OnUpdateHistoryCallback extends ServiceCallback {
        public void onUpdateHistorySuccess(String msg);
    }

    public void setOnUpdateHistoryCallback(OnUpdateHistoryCallback mOnUpdateHistoryCallback) {
        this.onUpdateHistoryCallback = mOnUpdateHistoryCallback;
    }

    /**
     * Takes the same fields as addHistory plus historyId, which selects the record to change; the
     * arguments go to the source in this same order.
     */
    public void updateHistory(String time, String historyId, String yearValue, String name1, String name2, String extra, String areaValue) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (null != onUpdateHistoryCallback) onUpdateHistoryCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String responseData) {
                if (null != onUpdateHistoryCallback) {
                    onUpdateHistoryCallback.onUpdateHistorySuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onUpdateHistoryCallback) {
                    onUpdateHistoryCallback.complete();
                }
            }
        };
        historySourceImpl.updateHistory(callBack, time, historyId, yearValue, name1, name2, extra, areaValue);
    }


    public OnDeleteHistoryCallback onDeleteHistoryCallback;

    public interface OnDeleteHistoryCallback extends ServiceCallback {
        public void onDeleteHistorySuccess(String msg);
    }

    public void setOnDeleteHistoryCallback(OnDeleteHistoryCallback mOnDeleteHistoryCallback) {
        this.onDeleteHistoryCallback = mOnDeleteHistoryCallback;
    }

    public void deleteHistory(String historyId) {
        // A raw HttpCallBack, so responseData arrives as an untyped Object and is dropped; only
        // msg is forwarded.
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (null != onDeleteHistoryCallback) onDeleteHistoryCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object responseData) {
                if (null != onDeleteHistoryCallback) {
                    onDeleteHistoryCallback.onDeleteHistorySuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onDeleteHistoryCallback) {
                    onDeleteHistoryCallback.complete();
                }
            }
        };
        historySourceImpl.deleteHistory(callBack, historyId);
    }

}
