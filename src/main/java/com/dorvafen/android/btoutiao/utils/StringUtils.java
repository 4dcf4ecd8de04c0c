/*
 * Static helpers that put text on a TextView and show a fallback when the text is null or empty.
 */
package com.dorvafen.android.btoutiao.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class StringUtils {

    /**
     * Null or "" shows "--"; content "12.5" shows "12.5".
     */
    public static void setText(String content, TextView tvPrice) {
        if (TextUtils.isEmpty(content)) {
            tvPrice.setText("--");
        } else {
            tvPrice.setText(content);
        }
    }

    /**
     * perfix is only a fallback and is never prepended: ("N/A", "") shows "N/A", while ("N/A",
     * "8") shows "8".
     */
    public static void setText(String perfix, String content ,TextView tvPrice) {
        if (TextUtils.isEmpty(content)) {
            tvPrice.setText(perfix);
        } else {
            tvPrice.setText(content);
        }
    }
}
