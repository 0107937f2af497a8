/*
 * Immutable holder of an int value, set at construction and read through getValue.
 */
package com.zenvirix.jiaotadian.data.holder;

public class Score {
    private int value;

    public Score(int value) {
        super();
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
