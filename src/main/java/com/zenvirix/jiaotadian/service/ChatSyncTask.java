/*
 * Timer task that runs on the Timer's thread. It fetches new messages and parses them into the
 * service's chatResponse. On result code 100 with at least one room, it stores the room list in
 * service.sessions and posts what = 0 to the service handler.
 */
package com.zenvirix.jiaotadian.service;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;

import java.util.TimerTask;

class ChatSyncTask extends TimerTask {
    final ChatService service;

    ChatSyncTask(ChatService chatService) {
        this.service = chatService;
    }

    public void run() {
        String responseText = ChatApi.getNewMessages();
        service.chatResponse = new ChatRoom(responseText);
        // Any other code leaves sessions as it was and posts nothing.
        if (service.chatResponse.getCode() == 100) {
            service.sessions = service.chatResponse.parseRooms();
            if (service.sessions != null && service.sessions.size() != 0) {
                service.pendingMessage = Message.obtain();
                service.pendingMessage.what = 0;
                service.messageHandler.sendMessage(service.pendingMessage);
            }
        }
    }
}
