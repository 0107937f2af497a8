/*
 * Names where to go after login, stored as an int extra.
 */
package com.zenvirix.jiaotadian.constant;

/**
 * Where to go after login, passed as an int extra; 0 means just return.
 */
public enum DispatchingEvent {
    /**
     * Read through getValue(); a code of 0 has no constant.
     */
    CARNIVAL(1);
    private int value;

    DispatchingEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
