/*
 * Base64 over UTF-8 in two alphabets. encodeText and encodeValue give standard padded Base64,
 * encode gives the URL-safe alphabet without padding, and decode reads either back. E.g. "hi"
 * becomes "aGk=" with encodeValue and "aGk" with encode.
 */
package com.albetia.hhbaseutils;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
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
     * Decodes either Base64 alphabet back to text. A value that is not Base64 of UTF-8 text is
     * returned as it is, so plain values from the server are read unchanged.
     */
    public static String decode(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        try {
            // '-' and '_' appear only in the URL-safe alphabet. A URL-safe string without them
            // uses only characters shared with the standard alphabet, and padding is optional when
            // decoding, so the basic decoder reads "aGk" back as "hi".
            byte[] bytes = text.indexOf('-') >= 0 || text.indexOf('_') >= 0
                    ? Base64.getUrlDecoder().decode(text) : Base64.getDecoder().decode(text);
            // This UTF-8 decoder reports malformed bytes instead of replacing them, which sends
            // non-text results to the catch.
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            // Returns the original untrimmed value, not text.
            return value;
        }
    }
}
