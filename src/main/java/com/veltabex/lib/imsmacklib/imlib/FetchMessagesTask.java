/*
 * Reads one page of a conversation's stored messages on a worker thread and hands the list
 * straight to the callback, without posting to the main thread. With no connection manager it
 * fails with SMACK_DISCONNECT.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

import java.util.List;

class FetchMessagesTask implements Runnable {

    final ImClient service;
    final ImClient.Callback callback;
    final int sessionId;
    final String account;
    final int limit;
    final int offset;

    FetchMessagesTask(ImClient service, ImClient.Callback callback, int conversationType, String targetId, int limit, int offset) {
        this.service = service;
        this.callback = callback;
        this.sessionId = conversationType;
        this.account = targetId;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (service.connectionManager == null) {
            if (callback != null) {
                callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }
        // A limit of 0 means no limit and becomes Integer.MAX_VALUE, so limit 0 with offset 20
        // asks for every message from offset 20 on.
        List<ChatMessage> messages = service.connectionManager.queryMessages(sessionId, account, limit == 0 ? Integer.MAX_VALUE : limit, offset);
        if (callback != null) {
            callback.onSuccess(messages);
        }
    }
}
