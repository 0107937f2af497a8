/*
 * Process-wide holder for a list of ChatSession objects.
 */
package com.zenvirix.modules.smack.player;

import com.veltabex.lib.imsmacklib.message.ChatSession;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageCache {
    // 使用静态内部类方式实现单例
    private static class InstanceHolder {
        static ChatMessageCache instance = new ChatMessageCache();
    }

    public static ChatMessageCache getInstance() {
        return InstanceHolder.instance;
    }

    private List<ChatSession> messages = new ArrayList<>();
    /**
     * A null argument is ignored; otherwise the stored list is cleared and refilled, so later
     * changes to the caller's list do not show up here.
     */
    public void setMessages(List<ChatSession> messages) {
        if(messages != null){
            this.messages.clear();
            this.messages.addAll(messages);
        }
    }
}
