/*
 * Gives a record's status: normal is "1" and deleted is "2", under the key "status". getValue
 * returns the code.
 */
package com.zenvirix.jiaotadian.constant;

public enum Status {

    NORMAL_STATUS("status", "1"),
    DELETE_STATUS("status", "2");

    private String key, value;

    Status(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
