package com.dorvafen.android.commonlib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 设置状态栏图标及文字颜色（Android 6.0 及以上有效）；保留窗口已有的其它系统界面标志
     *
     * @param activity 需要设置的 Activity
     * @param dark     true 为深色图标文字（浅色状态栏），false 为浅色图标文字
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
