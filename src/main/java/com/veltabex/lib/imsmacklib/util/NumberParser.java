/*
 * Parses strings with fallbacks: null or empty input returns the default, but a parse failure
 * returns -100 in parseInt and parseDoubleScaled while parseLong returns its default.
 */
package com.veltabex.lib.imsmacklib.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberParser {

    public static long parseLong(String id, long defaultId) {
        if (TextUtils.isEmpty(id)) {
            return defaultId;
        }
        try {
            return Long.valueOf(id);
        } catch (Exception e) {
            return defaultId;
        }
    }

    public static int parseInt(String id, int defaultId) {
        if (TextUtils.isEmpty(id)) {
            return defaultId;
        }
        try {
            return Integer.valueOf(id);
        } catch (Exception e) {
            return -100;
        }
    }

    public static double parseDouble(String id, double defaultVal) {
        return parseDoubleScaled(id, 2, defaultVal);
    }

    public static double parseDoubleScaled(String id, int scale, double defaultVal) {
        if (TextUtils.isEmpty(id)) {
            return defaultVal;
        }
        try {
            double value = Double.valueOf(id);
            // A negative scale skips rounding and returns the parsed value unchanged.
            if(scale < 0) return value;
            // new BigDecimal(double) keeps the exact binary value, so 2.675 is slightly below
            // 2.675 and rounds to 2.67 at scale 2, not 2.68.
            BigDecimal bg = new BigDecimal(value);
            return bg.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            return -100;
        }
    }
}
