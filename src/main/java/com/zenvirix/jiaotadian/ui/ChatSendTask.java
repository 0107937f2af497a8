package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.entity.chat.ChatResponse;

/**
 * Sends one chat message on a worker thread and reports success (what=0) or failure (what=1) to
 * the handler.
 */
class ChatSendTask implements Runnable {
    final ChatActivity activity;
    final String content;
    final String extra;

    ChatSendTask(ChatActivity activity, String content, String extra) {
        this.activity = activity;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        // An order number routes the message by order with an empty scene id; otherwise it goes by
        // scene id. A null session id is sent as an empty string.
        String result = !TextUtils.isEmpty(activity.orderSn) ? ChatApi.sendMessage("", activity.orderSn, content, activity.chatSessionId==null ? "" : activity.chatSessionId, extra)
                : ChatApi.sendMessage(activity.sceneId, "", content, activity.chatSessionId==null ? "" : activity.chatSessionId, extra);
        ChatResponse response = new ChatResponse(result);
        response.parseBody();
        activity.chatResponse = response;
        if (response.getCode()==100 && activity.chatResponse != null) {
            activity.lastContent = content;
            // On success the returned result becomes the session id used by later sends.
            activity.chatSessionId = activity.chatResponse.getResult();
            message.what = 0;
        } else {
            message.what = 1;
            message.obj = activity.chatResponse.getMsg();
        }
        // The loading indicator is hidden before the message is posted, on success or failure
        // alike.
        activity.loadingHelper.hide();
        activity.messageHandler.sendMessage(message);
    }
}
