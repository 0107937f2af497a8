/*
 * Both methods pass the value straight to DecodeUtils.decode and return its result.
 */
package com.albetia.hhbaseutils;

/**
 * 接口返回字段的处理
 */
public class StringUtils {

    /**
     * 解码接口返回的字段值（同{@link DecodeUtils#decode}），null为""
     */
    public static String clean(String value) {
        return DecodeUtils.decode(value);
    }

    /**
     * Same result as clean.
     */
    public static String format(String value) {
        return DecodeUtils.decode(value);
    }
}
