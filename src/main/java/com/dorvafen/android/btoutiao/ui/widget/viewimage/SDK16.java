/*
 * Static wrapper around View.postOnAnimation, a call from API 16 that runs the Runnable on the
 * next animation frame.
 */
package com.dorvafen.android.btoutiao.ui.widget.viewimage;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
