/*
 * Codes the user roles: BUSINESS is "1" and PERSION is "2". getValue returns the code.
 */
package com.zenvirix.jiaotadian.constant;

public enum UserRole {

    BUSINESS("role", "1"),
    PERSION("role", "2");

    private String key, value;

    UserRole(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
