/*
 * Holds one group code and the list of chat messages parsed under it; ChatRoom's room-list parsers
 * create one of these for each entry of a room's groups array.
 */
package com.zenvirix.jiaotadian.data.chat;

import java.util.ArrayList;

public class ChatGroup {
    private String groupCode;
    private ArrayList<ChatMessage> messages;

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public ArrayList<ChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }
}
