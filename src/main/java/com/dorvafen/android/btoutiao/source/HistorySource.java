/*
 * Source contract for history records: add, update, delete and a paged, per-category list, all
 * answered through HttpCallBack.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface HistorySource {

    void addHistory(HttpCallBack httpCallBack, String userId, String category, String title, String abstractBody, String link, String resourceId);

    /**
     * Takes every field that addHistory takes, plus the historyId of the record to change.
     */
    void updateHistory(HttpCallBack httpCallBack, String historyId, String userId, String category, String title, String abstractBody, String link, String resourceId);

    void deleteHistory(HttpCallBack httpCallBack, String historyId);

    void historyList(HttpCallBack httpCallBack, String userId, String category, String pageNo, String pageSize);

}
