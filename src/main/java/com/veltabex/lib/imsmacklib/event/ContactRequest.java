/*
 * A subtype of ConversationEvent with the same three values; only its type sets it apart.
 */
package com.veltabex.lib.imsmacklib.event;

/**
 * 请求刷新一个会话（会话列表据此重新读取该会话）
 * Asks for one conversation to be read again (the conversation list fetches it anew)
 */
public class ContactRequest extends ConversationEvent {
    public ContactRequest(int conversationType, String targetId, String latestMessageId) {
        super(conversationType, targetId, latestMessageId);
    }
}
