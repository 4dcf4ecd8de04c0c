package com.dorvafen.android.commonlib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /**
     * Sets the status bar icon and text color (Android 6.0+), keeping the other system UI flags.
     *
     * @param activity the Activity to set
     * @param dark     true for dark icons and text (light status bar), false for light ones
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
