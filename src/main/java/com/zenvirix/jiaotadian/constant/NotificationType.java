/*
 * Gives three notification types the int codes 1 to 3 under the key "type". getValue returns an
 * int rather than a string.
 */
package com.zenvirix.jiaotadian.constant;

/**
 * 通知类型
 */

public enum NotificationType {

    COMPANY_INFO("type",1),
    NOTICE_ALREADY_READ("type",2),
    COMPANY_ALREADY_READ("type",3);

    private String key;
    private int value;

    NotificationType(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
