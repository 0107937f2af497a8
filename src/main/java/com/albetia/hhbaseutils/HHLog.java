/*
 * Pass-through to LogUtils.log at info level, gated by LogUtils.isDebug.
 */
package com.albetia.hhbaseutils;

/**
 * 日志输出（与{@link LogUtils}相同的开关）
 */
public class HHLog {

    public static void log(String tag, String msg) {
        LogUtils.log(tag, msg);
    }
}
