/*
 * Event payload carrying a message type and its unread count, set after construction; until then
 * they are null and 0.
 */
package com.zenvirix.jiaotadian.model.event;

/**
 * Unread count of one kind of message (type "2" is chat), posted after messages were read.
 */
public class UnreadEvent {
    private String type;
    private int count;

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
