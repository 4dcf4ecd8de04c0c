/*
 * Formats BigDecimal amounts as display strings. Digits are truncated toward zero rather than
 * rounded, and trailing zeros are stripped. Null or zero input, with zero tested by compareTo so
 * 0.00 also counts, falls back to a placeholder. One formatter appends a percent sign, one scales
 * large values to 万 or 亿, and one keeps a caller-chosen number of decimals.
 */
package com.dorvafen.android.btoutiao.utils.net;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtil {
    /* 保留2位小数 最后不带多余的0 5.00---->5 1.20---->1.2 */
    public static String getRiseAndFallStr(String lable, BigDecimal rmbPrice) {
        BigDecimal twoFloor;
        String newText = "";
        BigDecimal bigDecimal = new BigDecimal("0");
        if (rmbPrice != null && bigDecimal.compareTo(rmbPrice) != 0) {
            //保留小数点后两位小数
            twoFloor = rmbPrice.setScale(2, BigDecimal.ROUND_DOWN);
            //去掉无用的0
            newText = lable + twoFloor.stripTrailingZeros().toPlainString() + "%";
        } else {
            // The zero or null fallback ignores lable and is always this fixed text.
            newText = "+0%";
        }
        return newText;
    }

    public static String getStringMoney(String lable, String defaultValue, BigDecimal rmbPrice) {
        BigDecimal twoFloor;
        String newText = "";
        BigDecimal bigDecimal = new BigDecimal("0");
        if (rmbPrice != null && bigDecimal.compareTo(rmbPrice) != 0) {
            BigDecimal wan = new BigDecimal("10000");
            BigDecimal yi = new BigDecimal("100000000");
            // Values below 10000 keep up to four decimals. Every negative value also takes this
            // path, because both comparisons only check the upper bounds.
            if (yi.compareTo(rmbPrice) > 0) {
                if (wan.compareTo(rmbPrice) > 0) {
                    //保留4位小数
                    twoFloor = rmbPrice.setScale(4, BigDecimal.ROUND_DOWN);
                    newText = lable + twoFloor.stripTrailingZeros().toPlainString();
                } else {
                    // Dividing by a power of ten always terminates, so divide without a
                    // MathContext cannot throw. Example: 123456 becomes 12.3456, then "12.34万";
                    // 250000000 becomes "2.5亿".
                    BigDecimal temp = rmbPrice.divide(wan);
                    twoFloor = temp.setScale(2, BigDecimal.ROUND_DOWN);
                    newText = lable + twoFloor.stripTrailingZeros().toPlainString() + "万";
                }
            } else {
                BigDecimal temp = rmbPrice.divide(yi);
                twoFloor = temp.setScale(2, BigDecimal.ROUND_DOWN);
                newText = lable + twoFloor.stripTrailingZeros().toPlainString() + "亿";
            }
        } else {
            // Falls back to "--" here, while the three-argument overload falls back to "0".
            if (!TextUtils.isEmpty(defaultValue)) {
                newText = defaultValue;
            } else {
                newText = "--";
            }
        }
        return newText;
    }


    /* 保留n位小数(n为-1时保留全部) 最后不带多余的0 5.00---->5 1.20---->1.2 */
    public static String getStringMoney(String defaultValue, BigDecimal rmbPrice, int num) {
        BigDecimal twoFloor;
        String newText = "";
        BigDecimal bigDecimal = new BigDecimal("0");
        if (rmbPrice != null && bigDecimal.compareTo(rmbPrice) != 0) {
            // -1 keeps every existing digit. For example, with num 2, 3.1400 becomes "3.14" and
            // 2.999 becomes "2.99".
            if (num == -1) {
                //保留所有的小数点
                newText = rmbPrice.stripTrailingZeros().toPlainString();
            } else {
                //保留有限的位数
                twoFloor = rmbPrice.setScale(num, BigDecimal.ROUND_DOWN);
                //去掉无用的0
                newText = twoFloor.stripTrailingZeros().toPlainString();
            }

        } else {
            if (!TextUtils.isEmpty(defaultValue)) {
                newText = defaultValue;
            } else {
                newText = "0";
            }
        }
        return newText;
    }
}
