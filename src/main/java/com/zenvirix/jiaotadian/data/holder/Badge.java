/*
 * Immutable holder of an int count, set at construction and read through getCount.
 */
package com.zenvirix.jiaotadian.data.holder;

public class Badge {
    private int count;

    public Badge(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
