package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.RoomMessage;

/**
 * Sends one chat message on a worker thread and reports success (what=0) or failure (what=1) to
 * the handler.
 */
class ChatSendTask implements Runnable {
    final ChatActivity activity;
    final String messageType;
    final String url;

    ChatSendTask(ChatActivity activity, String messageType, String url) {
        this.activity = activity;
        this.messageType = messageType;
        this.url = url;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        // The message goes to the peer's user id and, once known, the room; null ids are sent as
        // empty strings. The body is the activity's pendingContent.
        String result = ChatApi.sendMessage(activity.storeUserId == null ? "" : activity.storeUserId,
                activity.chatRoomId == null ? "" : activity.chatRoomId, messageType, activity.pendingContent, url);
        RoomMessage response = new RoomMessage(result);
        response.parseMessage();
        activity.roomMessage = response;
        if (response.getCode()==100 && activity.roomMessage != null) {
            // The handler builds the sent message from the type and the room the server answered.
            activity.messageType = messageType;
            message.what = 0;
        } else {
            message.what = 1;
            message.obj = activity.roomMessage.getMsg();
        }
        // The loading indicator is hidden before the message is posted, on success or failure
        // alike.
        activity.runOnUiThread(activity::hideLoading);
        activity.handler.sendMessage(message);
    }
}
