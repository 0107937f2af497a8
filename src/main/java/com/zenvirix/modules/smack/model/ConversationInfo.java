/*
 * Pairs a chat type with the other side's id. It is built only through create and cannot be
 * changed afterwards, as it has no setters.
 */
package com.zenvirix.modules.smack.model;

/**
 * 打开中的会话：会话类型与对方id
 * An open conversation: its chat type and the other side's id
 */
public class ConversationInfo {
    private int chatType;
    private String targetId;

    public static ConversationInfo create(int chatType, String targetId) {
        ConversationInfo info = new ConversationInfo();
        info.chatType = chatType;
        info.targetId = targetId;
        return info;
    }

    public int getChatType() {
        return chatType;
    }

    public String getTargetId() {
        return targetId;
    }
}
