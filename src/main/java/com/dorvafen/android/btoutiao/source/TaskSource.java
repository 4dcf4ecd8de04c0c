/*
 * Source contract with a single daily-task request answered through HttpCallBack.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface TaskSource {

    void dayTask(HttpCallBack httpCallBack);
}
