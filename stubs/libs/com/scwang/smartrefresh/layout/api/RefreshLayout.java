// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the refresh-layout type handed to the
// app's listeners. The app never calls anything on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
