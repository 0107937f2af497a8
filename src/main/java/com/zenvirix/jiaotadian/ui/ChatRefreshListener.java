package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.c.g_2;

import java.util.List;

/**
 * On pull to refresh, the oldest shown message's time becomes the page key, so older messages are
 * loaded.
 */
class ChatRefreshListener implements g_2 {
    final ChatActivity activity;

    ChatRefreshListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void a(f_2 refreshLayout) {
        List messages;
        // With an empty list pageIndex is left unchanged.
        if (!this.activity.messages.isEmpty()) {
            ChatActivity chatActivity = this.activity;
            messages = this.activity.messages;
            chatActivity.pageIndex = ((ChatMessage) messages.get(0)).getAddTime();
        }
        this.activity.loadChatRoom();
    }
}
