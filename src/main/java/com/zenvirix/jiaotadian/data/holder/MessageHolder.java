/*
 * Holds a list of SimpleInfo messages. setMessages keeps the reference it is given, so later
 * changes the caller makes to that list show through this holder.
 */
package com.zenvirix.jiaotadian.data.holder;

import com.zenvirix.jiaotadian.data.SimpleInfo;

import java.util.ArrayList;

public class MessageHolder {
    private ArrayList<SimpleInfo> messages;

    public MessageHolder() {
        super();
    }

    public void setMessages(ArrayList<SimpleInfo> messages) {
        this.messages = messages;
    }
}
