/*
 * Divides a decimal by the shared divisor maxValue, cutting off extra digits, and compares two
 * numeric strings by value.
 */
package com.dorvafen.android.commonlib.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    public static int maxValue = 9999;

    /**
     * 除以maxValue，多余的小数位直接舍去
     *
     * @param currenter 被除数
     * @param digit     小数点几位
     */
    public static BigDecimal keepNumberBit(BigDecimal currenter, int digit) {
        BigDecimal num2 = new BigDecimal(maxValue);
        // Truncates toward zero: 12345 / 9999 with digit 2 gives 1.23, not 1.24.
        BigDecimal temp1 = currenter.divide(num2, digit, BigDecimal.ROUND_DOWN);
        return temp1;
    }

    public static int compareTo(String ff, String sec) {
        BigDecimal temp1 = new BigDecimal(ff);
        BigDecimal temp2 = new BigDecimal(sec);
        // Scale is ignored, so "1.0" and "1.00" give 0; a non-numeric string throws
        // NumberFormatException.
        return temp1.compareTo(temp2);
    }
}
