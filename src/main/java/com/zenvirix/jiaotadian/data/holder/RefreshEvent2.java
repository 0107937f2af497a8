/*
 * A write-only event carrying the event type and batch size through setters.
 */
package com.zenvirix.jiaotadian.data.holder;

/**
 * Posted after a batch of chat sessions is stored: the event type and the batch size.
 */
public class RefreshEvent2 {
    private String eventType;
    private int count;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
