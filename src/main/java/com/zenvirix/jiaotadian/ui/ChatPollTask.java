/*
 * Runs as a timer task that reloads the chat's messages from the local chat data store into the
 * activity's messageCopies and, when the list is non-empty, sends what=2 to the activity's
 * handler. The task shares messageCopies, chatRoomId and storeUserId with the activity, so the
 * handler works with whatever list the latest run stored.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.TimerTask;

class ChatPollTask extends TimerTask {
    final ChatActivity activity;

    ChatPollTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A known room takes priority; the conversation with the peer's user id is only used when
        // there is no room yet.
        if (!TextUtils.isEmpty(activity.chatRoomId)) {
            // messageCopies is replaced whenever a query runs, even by null or an empty list; "0"
            // is passed unchanged to both queries.
            activity.messageCopies = activity.chatDataStore.listRoomMessages(activity.chatRoomId, "0");
            boolean hasMessages = activity.messageCopies!=null && activity.messageCopies.size()>0;
            if (hasMessages) {
                Message message = Message.obtain();
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        } else if (!TextUtils.isEmpty(activity.storeUserId)) {
            activity.messageCopies = activity.chatDataStore.listConversation(activity.storeUserId, UserUtils.getUserId(activity.context), "0");
            boolean hasSceneMessages = activity.messageCopies!=null && activity.messageCopies.size()>0;
            if (hasSceneMessages) {
                Message message = Message.obtain();
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        }
    }
}
