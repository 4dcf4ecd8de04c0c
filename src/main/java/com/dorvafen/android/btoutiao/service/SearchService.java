/*
 * Runs two searches through SearchSourceImpl: a combined search that returns a SearchResult, and a
 * search limited to news posts that returns a paged list. Each builds an HttpCallBack that relays
 * loading, success and completion to that search's listener, read at the time of each event so
 * that a null listener drops it. The two searches treat their text input differently, as noted at
 * each call.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.model.SearchResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.SearchSourceImpl;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public class SearchService {
    private SearchSourceImpl searchSourceImpl = new SearchSourceImpl();

    public OnAllSearchCallback onAllSearchCallback;

    public interface OnAllSearchCallback extends ServiceCallback {
        /**
         * The result comes first and the message second, the reverse of the other services'
         * success methods.
         */
        public void onAllSearchSuccess(SearchResult searchResult,String msg);
    }

    public void setOnAllSearchCallback(OnAllSearchCallback mOnSearchCallback) {
        this.onAllSearchCallback = mOnSearchCallback;
    }

    public void search(String sortType, String name1, String pageNo, String pageSize) {
        HttpCallBack<SearchResult> callBack = new HttpCallBack<SearchResult>() {
            @Override
            protected void onStart() {
                if (null != onAllSearchCallback) onAllSearchCallback.loading();
            }

            @Override
            protected void onSuccess(String msg,SearchResult responseData) {
                if (null != onAllSearchCallback) {
                    // The arguments are swapped here to fit that order.
                    onAllSearchCallback.onAllSearchSuccess(responseData,msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onAllSearchCallback) {
                    onAllSearchCallback.complete();
                }
            }
        };
        // Only name1 is URL-encoded; sortType and the paging values go as given. The call goes to
        // the source's bigSearch.
        searchSourceImpl.bigSearch(callBack, sortType, URLEncodedUtil.URLEncoded(name1), pageNo, pageSize);
    }

    public OnKuaiXunSearchCallback onKuaiXunSearchCallback;

    public interface OnKuaiXunSearchCallback extends ServiceCallback {
        /**
         * The success method takes no message, so the reply's msg is dropped.
         */
        public void onKuaiXunSearchSuccess(HttpResultList<KuaiXunResult> kuaiXunResultList);
    }

    public void setOnKuaiXunSearchCallback(OnKuaiXunSearchCallback mOnKuaiXunSearchCallback) {
        this.onKuaiXunSearchCallback = mOnKuaiXunSearchCallback;
    }

    public void kuaiXunSearch(String pageNo, String pageSize, String keywords) {
        HttpCallBack<HttpResultList<KuaiXunResult>> callBack = new HttpCallBack<HttpResultList<KuaiXunResult>>() {
            @Override
            protected void onStart() {
                if (null != onKuaiXunSearchCallback) onKuaiXunSearchCallback.loading();
            }

            @Override
            protected void onSuccess(String msg,HttpResultList<KuaiXunResult> responseData) {
                if (null != onKuaiXunSearchCallback) {
                    onKuaiXunSearchCallback.onKuaiXunSearchSuccess(responseData);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onKuaiXunSearchCallback) {
                    onKuaiXunSearchCallback.complete();
                }
            }
        };
        // keywords is passed as given, unlike name1 in search, which is URL-encoded first.
        searchSourceImpl.kuaiXunSearch(callBack, pageNo, pageSize, keywords);
    }

}
