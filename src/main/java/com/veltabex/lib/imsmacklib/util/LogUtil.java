/*
 * Wraps android.util.Log behind a fixed level: with logLevel 3, error (needs above 2) and info
 * (needs above 0) both write.
 */
package com.veltabex.lib.imsmacklib.util;

import android.util.Log;

public class LogUtil {
    private static int logLevel = 3;

    public static void error(String tag, String msg) {
        if (logLevel > 2) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (logLevel > 0) {
            Log.i(tag, msg);
        }
    }
}
