package com.dorvafen.android.commonlib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base class for custom dialogs: no system title bar, all content comes from the subclass layout
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected MyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
