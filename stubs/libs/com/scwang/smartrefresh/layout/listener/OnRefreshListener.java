// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): listener called when a refresh starts
// (pull-down past the threshold, or autoRefresh()).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
