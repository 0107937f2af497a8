/*
 * Calls ChatApi.setRemarkName for the store user and a target id off the main thread. It reports
 * the outcome to ChatActivity's handler as message 15 on success, or 16 on an empty response or
 * failure.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.DeleteResponse;

class ChatLoadTask implements Runnable {
    final ChatActivity chatActivity;
    final String targetId;

    ChatLoadTask(ChatActivity activity, String targetId) {
        this.chatActivity = activity;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String response = ChatApi.setRemarkName(chatActivity.storeUserId, targetId);
        if (!TextUtils.isEmpty(response)) {
            DeleteResponse deleteResponse = new DeleteResponse(response);
            // Only code 100 counts as success. lastMessage is set before the message is sent, so
            // the handler already sees the new value.
            if (deleteResponse.getCode() == 100) {
                chatActivity.lastMessage = targetId;
                message.what = 15;
            } else {
                message.what = 16;
            }
        } else {
            message.what = 16;
        }
        chatActivity.handler.sendMessage(message);
    }
}
