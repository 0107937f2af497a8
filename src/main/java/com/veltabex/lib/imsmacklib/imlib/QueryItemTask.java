/*
 * Work-thread body of getContact: without a manager it reports SMACK_DISCONNECT, otherwise it
 * passes findConversation's result to onSuccess; both replies reach the callback on the main
 * thread.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatSession;

class QueryItemTask implements Runnable {
    final ImClient service;
    final ImClient.Callback callback;
    final int type;
    final String key;

    QueryItemTask(ImClient service, ImClient.Callback callback, int type, String key) {
        this.service = service;
        this.callback = callback;
        this.type = type;
        this.key = key;
    }
    @Override
    public void run() {
        if (service.connectionManager == null) {
            if (callback != null) {
                callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }
        // The result is not checked, so a null session is delivered as a success.
        ChatSession session = service.connectionManager.findConversation(type, key);
        if (callback != null) {
            callback.onSuccess(session);
        }
    }
}
