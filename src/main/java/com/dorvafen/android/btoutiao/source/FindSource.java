/*
 * Source contract for coin market requests, covering paged lists, coin detail, collecting and
 * sorting, categories, charts and investment data. Each reports through its HttpCallBack. Paging
 * here uses int page and rows, not strings.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface FindSource {

    /**
     * Adds a currency string to the paged market list; the user-specific list below takes only
     * paging.
     */
    void coinMarketsInfo(HttpCallBack httpCallBack, int page, int rows, String currency);

    void coinMarketsInfoByUserId(HttpCallBack httpCallBack, int page, int rows);

    void coinDetailsInfo(HttpCallBack httpCallBack, String coinId);

    void coinCollect(HttpCallBack httpCallBack, String coinId);

    /**
     * Receives the collection order as a single coinCollect string.
     */
    void collectSort(HttpCallBack httpCallBack, String coinCollect);

    void coinCancelCollect(HttpCallBack httpCallBack, String coinId);

    void selectAllType(HttpCallBack httpCallBack);

    void selectCardsByType(HttpCallBack httpCallBack, String investmentId);

    /**
     * days and unit are strings passed through to shape the chart request.
     */
    void coinChart(HttpCallBack httpCallBack, String coinId, String days, String unit);

    void investment(HttpCallBack httpCallBack);
}
