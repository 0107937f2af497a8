/*
 * Forwards to EncodeUtils.decode, so non-Base64 values come back unchanged.
 */
package com.albetia.hhbaseutils;

/**
 * Decodes values of server responses; the same scheme as EncodeUtils.
 */
public class DecodeUtils {

    public static String decode(String value) {
        return EncodeUtils.decode(value);
    }
}
