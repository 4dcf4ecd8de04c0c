// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): dp to px conversion helper.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to px with the display density, rounded.
     */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
