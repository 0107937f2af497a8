/*
 * Immutable holder for one conversation change; all values are set once in the constructor and
 * read through getters.
 */
package com.veltabex.lib.imsmacklib.event;

/**
 * 会话变化事件：会话类型、对方id与会话最新一条消息的id
 * A conversation changed: its session type, the other side's id and the id of its latest message
 */
public class ConversationEvent {
    /**
     * The meaning of the numeric type is set by the callers; nothing here checks its range.
     */
    private final int conversationType;
    private final String targetId;
    private final String latestMessageId;

    public ConversationEvent(int conversationType, String targetId, String latestMessageId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessageId = latestMessageId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }
}
