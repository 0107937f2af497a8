/*
 * Parses strings to int, float or double with a fallback for empty or unparsable input, and
 * formats a double with a chosen number of decimals; the remaining methods are aliases.
 */
package com.zenvirix.jiaotadian.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberUtils {
    public static String formatDecimal(double num, int digit) {
        // One decimal is the minimum: digit 0 or 1 gives 0.0 and digit 3 gives 0.000, so
        // formatDecimal(3.14159, 3) is 3.142.
        String format = "0.0";
        for (int i = 1; i < digit; ++i) {
            format += "0";
        }

        // DecimalFormat rounds half-even with the default locale's symbols, so 0.125 with 2 digits
        // gives 0.12.
        DecimalFormat df = new DecimalFormat(format);
        return df.format(num);
    }

    public static int parseIntOrDefault(String numberString, int defaultValue) {
        if (TextUtils.isEmpty(numberString)) {
            return defaultValue;
        }

        int value = defaultValue;
        // Integer.valueOf rejects spaces, decimals and values beyond int range, so " 12", "1.5"
        // and "3000000000" all give the default.
        try {
            value = Integer.valueOf(numberString);
        } catch (Exception e) {
            value = defaultValue;
        }

        return value;
    }

    public static float parseFloatOrDefault(String numberString, float defaultValue) {
        if (TextUtils.isEmpty(numberString)) {
            return defaultValue;
        }

        float value = defaultValue;
        try {
            // Float.valueOf ignores surrounding spaces and takes forms like 1e3, so " 1.5" parses
            // here though it fails for int.
            value = Float.valueOf(numberString);
        } catch (Exception e) {
            value = defaultValue;
        }

        return value;
    }

    public static double parseDoubleOrDefault(String numberString, double defaultValue) {
        if (TextUtils.isEmpty(numberString)) {
            return defaultValue;
        }

        double value = defaultValue;
        try {
            value = Double.valueOf(numberString);
        } catch (Exception e) {
            value = defaultValue;
        }

        return value;
    }

    // Other names callers use for the methods above.

    public static int parseInt(String numberString, int defaultValue) {
        return parseIntOrDefault(numberString, defaultValue);
    }

    public static double parseOrDefault(String numberString, double defaultValue) {
        return parseDoubleOrDefault(numberString, defaultValue);
    }

    public static String format(double num, int digit) {
        return formatDecimal(num, digit);
    }

    public static double parseDouble(String numberString, double defaultValue) {
        return parseDoubleOrDefault(numberString, defaultValue);
    }

    public static double toDouble(String numberString, double defaultValue) {
        return parseDoubleOrDefault(numberString, defaultValue);
    }

    public static float toFloat(String numberString, float defaultValue) {
        return parseFloatOrDefault(numberString, defaultValue);
    }
}
