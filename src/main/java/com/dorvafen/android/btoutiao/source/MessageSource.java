/*
 * Source contract for a paged message list and an unread-message request via HttpCallBack.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface MessageSource {

    void messageList(HttpCallBack httpCallBack, String pageNo, String pageSize);

    void noReadMessage(HttpCallBack httpCallBack);
}
