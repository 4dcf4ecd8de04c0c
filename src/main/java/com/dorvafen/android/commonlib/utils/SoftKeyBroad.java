/*
 * Moves focus into an EditText and asks the input method to show the soft keyboard for it.
 */
package com.dorvafen.android.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class SoftKeyBroad {

    /**
     * Focuses the input box and shows the soft keyboard
     */
    public static void showSoftKeyBroad(Activity activity, EditText editText) {
        // Both focusable flags are set first, since requestFocus does nothing on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the input method may decline, not a forced show.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
