/*
 * Static wrappers over android.util.Log that all check the shared isDebug flag first, so setting
 * it false anywhere silences every call, including calls routed through HHLog. log and info both
 * write at info level; i forwards to info, and error and logError forward to e.
 */
package com.albetia.hhbaseutils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    /**
     * 为false时不输出日志
     */
    public static boolean isDebug = true;

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (isDebug) {
            Log.e(tag, msg, e);
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        e(tag, msg, e);
    }

    public static void logError(String tag, String msg, Throwable e) {
        e(tag, msg, e);
    }
}
