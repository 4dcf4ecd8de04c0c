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
     * Hides the keyboard when an EditText has focus and the touch is outside both it and dontGoneView
     *
     * @param ev           the touch-down event
     * @param focusView    the focused view, may be null
     * @param dontGoneView touches inside it keep the keyboard open, may be null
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
     * Hides the keyboard of the current window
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
     * Whether the event's screen position lies inside view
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
