package com.albetia.hhbaseutils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The request encoding shared with the server: values and the whole "para" text are Base64 of
 * their UTF-8 bytes; encode() is the URL-safe form used in a query string.
 */
public class EncodeUtils {

    /**
     * Encodes the whole request text (the JSON object of encoded values).
     */
    public static String encodeText(String text) {
        return encodeValue(text);
    }

    /**
     * Encodes one request value; null is sent as an empty string.
     */
    public static String encodeValue(String value) {
        if (value == null) {
            return "";
        }
        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * URL-safe Base64 without padding, for a value put in a URL query.
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decodes either Base64 alphabet back to text. A value that is not Base64 is returned as it
     * is, so plain values from the server are read unchanged.
     */
    public static String decode(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        try {
            if (text.indexOf('-') >= 0 || text.indexOf('_') >= 0) {
                return new String(Base64.getUrlDecoder().decode(text), StandardCharsets.UTF_8);
            }
            return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
