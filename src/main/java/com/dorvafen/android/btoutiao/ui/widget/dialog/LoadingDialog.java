package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;

import com.dorvafen.android.btoutiao.R;

/**
 * 网络请求时显示的加载框：居中的转圈和“加载中”，点外面不消失（返回键可关闭）。
 * 显示与关闭用 Dialog 自带的 show / dismiss / isShowing。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_loading_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 不压暗背后的页面
            window.setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
    }
}
