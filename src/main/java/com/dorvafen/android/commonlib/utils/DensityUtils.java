package com.dorvafen.android.commonlib.utils;

import android.content.Context;

/**
 * 单位转换工具类
 */
public class DensityUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
