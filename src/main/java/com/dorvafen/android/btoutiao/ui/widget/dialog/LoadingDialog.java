package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;

import com.dorvafen.android.btoutiao.R;

/**
 * Loading dialog for network requests: a centered spinner and “加载中”. An outside tap does not
 * close it (Back does). Use Dialog's own show / dismiss / isShowing.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_loading_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Don't dim the page behind.
            window.setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
    }
}
