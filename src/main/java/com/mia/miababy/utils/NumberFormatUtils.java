/*
 * Formats numbers with at most two decimals using the DecimalFormat pattern "#.##", which drops
 * trailing zeros: 3.456 becomes "3.46" and 2.0 becomes "2".
 */
package com.mia.miababy.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化工具类
 */
public final class NumberFormatUtils {

    /**
     * 格式化为两位小数
     */
    public static String format(double source) {
        return formatWithPattern(source, "#.##");
    }

    private static String formatWithPattern(double source, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(source);
    }

    /**
     * 格式化为两位小数
     */
    public static String formatString(String source) {
        return formatStringWithPattern(source, "#.##");
    }

    private static String formatStringWithPattern(String source, String pattern) {
        try {
            // Unparseable input, including null, is returned unchanged instead of throwing: "abc"
            // stays "abc".
            return formatWithPattern(Double.parseDouble(source), pattern);
        } catch (Exception e) {
            return source;
        }
    }
}
