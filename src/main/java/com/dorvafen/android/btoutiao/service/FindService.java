/*
 * Issues coin-market, collection and navigation-card requests through one FindSourceImpl and
 * routes each success to a listener. Two styles are mixed: most query methods take the listener as
 * a final parameter and call it without a null check, so it must not be null; the collect,
 * cancel-collect and sort methods use listener fields set beforehand and null-check them when each
 * hook fires. Listeners extending ServiceCallback receive loading() on start and complete() on
 * finish; the others only receive data. The final modifiers let the anonymous HttpCallBack classes
 * capture the parameters.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.adapter.NavigationCardResult;
import com.dorvafen.android.btoutiao.model.CoinDetailsDataResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.InvestmentResult;
import com.dorvafen.android.btoutiao.model.NavigationTabResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.FindSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.ArrayList;

public class FindService {

    /**
     * Single source shared by all requests of this service.
     */
    private FindSourceImpl findSource = new FindSourceImpl();

    /**
     * 列表,有搜索分页功能
     */
    public void coinMarketsInfo(final int pageNo, final int pageSize, String search,
                                final OnCoinListCallback onCoinListCallback) {
        // pageNo, pageSize and search go only to the source call; the callback forwards the whole
        // HttpResultList page, and a null onCoinListCallback would throw as soon as any hook runs.
        HttpCallBack<HttpResultList<CoinResult>> httpCallBack = new HttpCallBack<HttpResultList<CoinResult>>() {
            @Override
            protected void onStart() {
                onCoinListCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<CoinResult> data) {
                onCoinListCallback.onCoinList(data);
            }

            @Override
            protected void oncomplete() {
                onCoinListCallback.complete();
            }
        };

        findSource.coinMarketsInfo(httpCallBack, pageNo, pageSize, search);
    }

    /**
     * 获取货币详情
     */
    public void coinDetailsInfo(String id,
                                final OnCoinDetailsCallback onCoinDetailsCallback) {
        // Only onSuccess is forwarded to the listener; oncomplete is empty, so the listener learns
        // nothing when the request ends.
        HttpCallBack<CoinDetailsDataResult> httpCallBack = new HttpCallBack<CoinDetailsDataResult>() {
            @Override
            protected void onSuccess(String msg, CoinDetailsDataResult data) {
                onCoinDetailsCallback.onCoinDetails(data);
            }

            @Override
            protected void oncomplete() {

            }
        };

        findSource.coinDetailsInfo(httpCallBack, id);
    }

    /*
     * 获取币种历史数据
     * */
    public void coinChart(String coinId, String from, String to,
                          final OnCoinChartCallback onCoinChartCallback) {
        // coinId, from and to are passed through as strings with no format checks; the
        // CoinChatDataResult reaches the listener unchanged.
        HttpCallBack<CoinChatDataResult> httpCallBack = new HttpCallBack<CoinChatDataResult>() {
            @Override
            protected void onSuccess(String msg, CoinChatDataResult data) {
                onCoinChartCallback.onCoinChart(data);
            }

            @Override
            protected void oncomplete() {

            }
        };

        findSource.coinChart(httpCallBack, coinId, from, to);
    }

    /**
     * 添加币种收藏
     */
    public OnCoinCollectCallback onCoinCollectCallback;
    public void setOnCoinCollectCallback(OnCoinCollectCallback onCoinCollectCallback) {
        this.onCoinCollectCallback = onCoinCollectCallback;
    }
    public void coinCollect(String coinId) {
        // Raw HttpCallBack: the response data is typed as Object and ignored, so success carries
        // no payload to the listener.
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if(onCoinCollectCallback != null)
                    onCoinCollectCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if(onCoinCollectCallback != null)
                    onCoinCollectCallback.onCoinCollectSuccess();
            }

            @Override
            protected void oncomplete() {
                if(onCoinCollectCallback != null)
                    onCoinCollectCallback.complete();
            }
        };

        findSource.coinCollect(httpCallBack, coinId);
    }

    /**
     * 取消币种收藏
     */
    public void coinCancelCollect(String coinId) {
        // Shares onCoinCollectCallback with coinCollect, so onCoinCollectSuccess() alone does not
        // say whether a coin was added or removed; the caller has to remember which call it made.
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if(onCoinCollectCallback != null)
                    onCoinCollectCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if(onCoinCollectCallback != null)
                    onCoinCollectCallback.onCoinCollectSuccess();
            }
            @Override
            protected void oncomplete() {
                if(onCoinCollectCallback != null)
                    onCoinCollectCallback.complete();
            }
        };

        findSource.coinCancelCollect(httpCallBack, coinId);
    }

    /**
     * 收藏币种排序
     */
    public void setOnCollectSortCallback(OnCollectSortCallback onCollectSortCallback) {
        this.onCollectSortCallback = onCollectSortCallback;
    }
    public OnCollectSortCallback onCollectSortCallback;
    public void collectCoinSort(String ids) {
        // ids is sent as one string, with its format left to the caller and the source. As with
        // the collect methods, the reply data is ignored and only a bare success is reported.
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if(onCollectSortCallback != null)
                    onCollectSortCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if(onCollectSortCallback != null)
                    onCollectSortCallback.onCollectSortSuccess();
            }
            @Override
            protected void oncomplete() {
                if(onCollectSortCallback != null)
                    onCollectSortCallback.complete();
            }
        };
        findSource.collectSort(httpCallBack, ids);
    }



    /**
     * 币圈投资top
     */
    public void investment(final OnInvestmentCallback onInvestmentCallback) {
        // Forwards the ArrayList of investment results directly; no start or completion hooks
        // reach the listener.
        HttpCallBack<ArrayList<InvestmentResult>> httpCallBack = new HttpCallBack<ArrayList<InvestmentResult>>() {
            @Override
            protected void onSuccess(String msg, ArrayList<InvestmentResult> data) {
                onInvestmentCallback.onInvestment(data);
            }

            @Override
            protected void oncomplete() {

            }
        };

        findSource.investment(httpCallBack);
    }

    /**
     * 获取所有卡片类型
     */
    public void selectAllType(final OnNavigationCallback onNavigationCallback) {
        // OnNavigationCallback serves both this method and selectCardsByType, but each call
        // invokes only its own method: this one calls only onNavigationTab.
        HttpCallBack<HttpResultList<NavigationTabResult>> httpCallBack = new HttpCallBack<HttpResultList<NavigationTabResult>>() {
            @Override
            protected void onSuccess(String msg, HttpResultList<NavigationTabResult> data) {
                onNavigationCallback.onNavigationTab(data);
            }
            @Override
            protected void oncomplete() {
            }
        };

        findSource.selectAllType(httpCallBack);
    }

    /**
     * 根据类型查询卡片配置
     */
    public void selectCardsByType(String typeId, final OnNavigationCallback onNavigationCallback) {
        // typeId selects which cards the source fetches; the result goes to onNavigationCard only,
        // and onNavigationTab is not called.
        HttpCallBack<ArrayList<NavigationCardResult>> httpCallBack = new HttpCallBack<ArrayList<NavigationCardResult>>() {
            @Override
            protected void onSuccess(String msg, ArrayList<NavigationCardResult> data) {
                onNavigationCallback.onNavigationCard(data);
            }

            @Override
            protected void oncomplete() {

            }
        };

        findSource.selectCardsByType(httpCallBack, typeId);
    }


    /**
     *   我的收藏
     */
    public void coinMarketsInfoByUserId(final int pageNo, final int pageSize,
                                final OnMyCoinListCallback onMyCoinListCallback) {
        // Same paging as coinMarketsInfo but with no search term; this is the only request here
        // that overrides onError.
        HttpCallBack<HttpResultList<CoinResult>> httpCallBack = new HttpCallBack<HttpResultList<CoinResult>>() {
            @Override
            protected void onStart() {
                onMyCoinListCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<CoinResult> data) {
                onMyCoinListCallback.onMyCoinList(data);

            }
            @Override
            protected void oncomplete() {
                onMyCoinListCallback.complete();
            }

            // Forwards the error code and message to the listener's own onError; the showError
            // flag is not passed on, so the listener decides itself how to present the failure.
            // The superclass onError is not called from this override.
            @Override
            protected void onError(int code, String msg, boolean showError) {
                onMyCoinListCallback.onError(code,msg);
            }
        };

        findSource.coinMarketsInfoByUserId(httpCallBack, pageNo, pageSize);
    }

    /**
     * Receives the full HttpResultList page, plus loading() and complete() from ServiceCallback.
     */
    public interface OnCoinListCallback extends ServiceCallback {
        void onCoinList(HttpResultList<CoinResult> data);
    }

    public interface OnCoinDetailsCallback {
        void onCoinDetails(CoinDetailsDataResult data);
    }

    public interface OnInvestmentCallback {
        void onInvestment(ArrayList<InvestmentResult> data);
    }

    /**
     * Its success method takes no arguments; it is shared by coinCollect and coinCancelCollect.
     */
    public interface OnCoinCollectCallback extends ServiceCallback {
        void onCoinCollectSuccess();
    }

    public interface OnCollectSortCallback extends ServiceCallback {
        void onCollectSortSuccess();
    }

    /**
     * Implementers must provide both methods even when they only use one of the two requests.
     */
    public interface OnNavigationCallback {
        void onNavigationTab(HttpResultList<NavigationTabResult> data);

        void onNavigationCard(ArrayList<NavigationCardResult> data);
    }

    public interface OnCoinChartCallback {
        void onCoinChart(CoinChatDataResult data);
    }

    /**
     * Adds onError(code, msg), which only the onError override in coinMarketsInfoByUserId calls.
     */
    public interface OnMyCoinListCallback extends ServiceCallback {
        void onMyCoinList(HttpResultList<CoinResult> data);

        void onError(int code, String msg);
    }
}
