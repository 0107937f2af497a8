/*
 * Wraps one ChatMessage for the message list, together with a checked flag that tracks the row
 * while several messages are being selected.
 */
package com.zenvirix.modules.smack.bean;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

/**
 * 聊天列表中的一条消息及其多选状态
 * One message of the chat list with its multi-select state
 */
public class MessageItem {
    private ChatMessage message;
    private boolean checked;

    /**
     * The new item starts unchecked, since a boolean field defaults to false.
     */
    public static MessageItem fromMessage(ChatMessage message) {
        MessageItem item = new MessageItem();
        item.message = message;
        return item;
    }

    public ChatMessage getMessage() {
        return message;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
