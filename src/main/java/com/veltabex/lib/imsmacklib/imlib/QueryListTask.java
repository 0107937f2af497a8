/*
 * Work-thread body of queryContactList: reports SMACK_DISCONNECT when no manager exists, otherwise
 * hands the getSessions list unchanged to onSuccess, so the callback receives it on the main
 * thread.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatSession;

import java.util.List;

class QueryListTask implements Runnable {
    final ImClient service;
    final ImClient.Callback callback;
    QueryListTask(ImClient service, ImClient.Callback callback) {
        this.service = service;
        this.callback = callback;
    }
    @Override
    public void run() {
        if (service.connectionManager == null) {
            if (callback != null) {
                callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }
        List<ChatSession> sessions = service.connectionManager.getSessions();
        if (callback != null) {
            callback.onSuccess(sessions);
        }
    }
}
