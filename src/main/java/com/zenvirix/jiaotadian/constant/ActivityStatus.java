/*
 * Holds one constant, CARNIVAL, pairing the key "status" with the int 1, which getValue returns.
 */
package com.zenvirix.jiaotadian.constant;

public enum ActivityStatus {
    CARNIVAL("status",1);

    private String key;
    private int value;

    ActivityStatus(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
