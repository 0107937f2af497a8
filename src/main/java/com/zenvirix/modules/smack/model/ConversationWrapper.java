/*
 * Pairs a ChatMessage with a selection flag. Build instances with of(), which stores the message
 * and starts unselected; setSelected toggles the flag later without touching the message.
 */
package com.zenvirix.modules.smack.model;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

public class ConversationWrapper {
    private ChatMessage user;
    private boolean selected = false;

    public ChatMessage getUser() {
        return user;
    }

    public void setUser(ChatMessage user) {
        this.user = user;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public static ConversationWrapper of(ChatMessage message) {
        ConversationWrapper conversationWrapper = new ConversationWrapper();
        conversationWrapper.user = message;
        conversationWrapper.selected = false;
        return conversationWrapper;
    }
}
