/*
 * Holds an int maximum given at construction; nothing in this class reads it back.
 */
package com.zenvirix.jiaotadian.data.holder;

public class RefreshEvent {
    private int maximum;

    public RefreshEvent(int maximum) {
        super();
        this.maximum = maximum;
    }
}
