/*
 * Lifecycle listener that service callbacks extend to learn when a request starts and when it
 * ends.
 */
package com.dorvafen.android.btoutiao.source;

/**
 * 业务回调接口
 */
public interface ServiceCallback {
    void loading();
    void complete();
}
