/*
 * Pull-to-refresh listener. When the list holds messages, it stores the top message's add time in
 * pageIndex and then calls loadChatRoom; with an empty list pageIndex keeps its previous value.
 * ChatMessageHandler case 17 prepends the loaded page while the layout is refreshing.
 */
package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

class ChatRefreshListener implements OnRefreshListener {
    final ChatActivity activity;

    ChatRefreshListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        List messages;
        if (!this.activity.messages.isEmpty()) {
            ChatActivity chatActivity = this.activity;
            messages = this.activity.messages;
            chatActivity.pageIndex = ((ChatMessage) messages.get(0)).getAddTime();
        }
        this.activity.loadChatRoom();
    }
}
