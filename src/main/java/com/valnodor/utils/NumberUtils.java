/*
 * Formats numbers with DecimalFormat patterns and converts strings and boxed numbers for
 * arithmetic, mapping empty or unparsable text to zero.
 */
package com.valnodor.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    public static String format(Object number) {

        // Keeps at most one decimal and drops a trailing zero: 3.14 gives "3.1" and 2.0 gives "2";
        // rounding is DecimalFormat's default, half-even.
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(number);
    }
    public static String moneyformat(Object number) {

        // Groups thousands and keeps up to two decimals: 1234567.891 gives "1,234,567.89".
        DecimalFormat df = new DecimalFormat("#,###.##");
        return df.format(number);
    }
    public static String moneyformat2(Object number) {

        // Same as moneyformat without grouping: 1234567.891 gives "1234567.89".
        DecimalFormat df = new DecimalFormat("####.##");
        return df.format(number);
    }

    public static String format(Object number, int scale) {

        if (scale <= 0) {
            return format(number);
        }
        // A scale of 3 builds the pattern "#.###", so 2.71828 gives "2.718".
        String scaleMask = "";
        for (int i = 0; i < scale; i++) {
            scaleMask += "#";
        }
        DecimalFormat df = new DecimalFormat("#." + scaleMask);
        return df.format(number);
    }

    public static BigDecimal object2BigDecimal(Object value) {

        if (value == null) {
            // null becomes zero, but any type not listed below returns null.
            return new BigDecimal(0);
        }

        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }

        if (value instanceof Integer) {
            return new BigDecimal(((Integer) value).intValue());
        }
        if (value instanceof Long) {
            return new BigDecimal(((Long) value).longValue());
        }
        if (value instanceof Float) {
            // The float is widened to double first, so 0.1f becomes its exact binary value rather
            // than 0.1.
            return new BigDecimal(((Float) value).floatValue());
        }
        if (value instanceof Double) {
            return new BigDecimal(((Double) value).doubleValue());
        }
        if (value instanceof Short) {
            return new BigDecimal(((Short) value).shortValue());
        }

        return null;
    }

    public static boolean isDoubleZero(String s) {
        // Values within 0.001 of zero count as zero: "0.0004" is zero and "0.001" is not.
        return Math.abs(parseDouble(s)) < 1E-3;
    }

    public static boolean isDoubleZero(double s) {
        return Math.abs(s) < 1E-3;
    }

    public static double parseDouble(String s) {
        // Empty text and the literal "null" in any letter case return 0 without parsing.
        if (TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s)) return 0;
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
