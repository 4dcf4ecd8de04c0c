package com.dorvafen.android.commonlib.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class L {

    private static final String TAG = "btoutiao";

    /**
     * Logs at error level; a null msg is logged as "null" (Log rejects null messages)
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
