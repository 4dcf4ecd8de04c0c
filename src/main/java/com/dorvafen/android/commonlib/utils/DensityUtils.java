package com.dorvafen.android.commonlib.utils;

import android.content.Context;

/**
 * Unit conversion helpers.
 */
public class DensityUtils {

    /**
     * Converts dp to px, rounded.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
