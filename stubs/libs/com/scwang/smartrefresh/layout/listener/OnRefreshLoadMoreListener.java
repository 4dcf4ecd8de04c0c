// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): listener for both refresh and
// load-more (pull-up, or the content scrolled to its end).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
