package com.dorvafen.android.commonlib.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class L {

    private static final String TAG = "btoutiao";

    /**
     * 以 error 级别输出日志；msg 为 null 时输出 "null"（Log 不接受 null 消息）
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
