/*
 * Hex MD5 digest of text, used for passwords and by HttpUtils for request signatures.
 */
package com.albetia.hhbaseutils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password digest: the lower-case hex MD5 of the UTF-8 text. Callers apply it twice before a
 * password is sent.
 */
public class PasswordEncoder {

    public static String encode(String text) {
        // Null is hashed the same as empty text.
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0–255 and %02x pads it, e.g. byte -1
                // gives "ff" and 10 gives "0a", so the 16 digest bytes always make 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms; the checked exception is rethrown
            // unchecked so encode declares none.
            throw new IllegalStateException(e);
        }
    }
}
