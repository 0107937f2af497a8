package com.zenvirix.jiaotadian.data.holder;

/**
 * Immutable amount set once at construction.
 */
public class ComplaintEvent {
    private int type;
    private int amount;

    public ComplaintEvent(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
