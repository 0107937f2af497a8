/*
 * Builds string identifiers; uniqueId appends the last five characters of a random UUID to the
 * current millisecond count, e.g. a 13-digit count plus five characters gives 18.
 */
package com.veltabex.lib.imsmacklib.util;

import java.util.Date;
import java.util.UUID;

public class IdUtil {
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String currentTimeString() {
        return "" + new Date().getTime();
    }

    public static String uniqueId() {
        String uuid = randomUuid();
        // UUID.toString is always 36 characters, so this takes indices 31 to 35.
        String id = (uuid.length() > 4) ? uuid.substring(uuid.length() - 5, uuid.length()) : uuid;
        return System.currentTimeMillis() + id;
    }
}
