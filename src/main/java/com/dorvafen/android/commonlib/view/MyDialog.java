package com.dorvafen.android.commonlib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 自定义弹窗的基类：不带系统标题栏，内容全部由子类的布局提供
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
