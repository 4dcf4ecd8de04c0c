package com.dorvafen.android.btoutiao.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * 按下时若焦点在输入框上，且按下的位置既不在该输入框内也不在 dontGoneView 内，就收起软键盘
     *
     * @param ev           按下事件
     * @param focusView    当前获得焦点的 View，可为 null
     * @param dontGoneView 点在其中时不收起键盘的 View，可为 null
     */
    public static void hideKeyboard(MotionEvent ev, View focusView, View dontGoneView, Activity activity) {
        if (focusView instanceof EditText
                && !isTouchInView(ev, focusView)
                && (dontGoneView == null || !isTouchInView(ev, dontGoneView))) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * 收起当前窗口的软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 事件的屏幕坐标是否落在 view 的屏幕区域内
     */
    private static boolean isTouchInView(MotionEvent ev, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
