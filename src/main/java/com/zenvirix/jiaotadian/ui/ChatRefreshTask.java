/*
 * Each run takes a pooled Message from Message.obtain and sends it to activity.handler, so the
 * handler, not this task, deals with the answer on its own thread.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ChatApi;

import java.util.TimerTask;

/**
 * Timer task that asks for the room's info (its last receive time) off the main thread and hands
 * the answer to the activity's handler with what=19. Nothing is asked before the room is known.
 */
class ChatRefreshTask extends TimerTask {
    final ChatActivity activity;

    ChatRefreshTask(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return;
        }
        Message message = Message.obtain();
        message.what = 19;
        message.obj = ChatApi.getChatRoomInfo(activity.chatRoomId);
        activity.handler.sendMessage(message);
    }
}
