package com.dorvafen.android.commonlib.utils;

import android.widget.Toast;

import com.dorvafen.android.btoutiao.MyApp;

/**
 * Toast helper that uses the app instance as Context.
 */
public class T {

    public static void show(String msg) {
        Toast.makeText(MyApp.instance, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(MyApp.instance, resId, Toast.LENGTH_SHORT).show();
    }
}
