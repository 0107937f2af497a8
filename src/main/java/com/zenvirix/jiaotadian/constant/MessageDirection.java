/*
 * Codes send as "1" and receive as "2" under the key "type". getValue returns the code.
 */
package com.zenvirix.jiaotadian.constant;

public enum MessageDirection {
    SEND("type", "1"),
    RECEIVE("type", "2");


    private String key, value;

    MessageDirection(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
