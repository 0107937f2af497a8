/*
 * Codes four chat roles as the strings "1" to "4" under the key "role". getValue returns the
 * string code.
 */
package com.zenvirix.jiaotadian.constant;

/**
 * 用户角色类型
 */
public enum ChatRole {

    CUSTOMER("role", "1"),
    SALEMAN("role", "2"),
    BUSINESS("role", "3"),
    CUSTOMER_SERVICE("role", "4");


    private String key, value;

    ChatRole(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
