/*
 * Codes chat message types as strings that are not contiguous: "5" and "8" to "10" are skipped.
 * Use getValue, never ordinal(), to get a code.
 */
package com.zenvirix.jiaotadian.constant;

/**
 * 消息的类型
 */
public enum MessageType {

    TEXT("type", "1"),
    IMAGE("type", "2"),
    VOICE("type", "3"),
    VIDEO("type", "4"),
    GOODS("type", "6"),
    ORDER("type", "7"),
    RED_ENVELOPE("type", "11"),//红包
    GREEN_ENVELOPE("type", "12");//绿包

    private String key, value;

    MessageType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
