/*
 * Runs on a worker thread and hands a conversation and a message list to the connection manager's
 * checkGroupMembers, which XmppImService implements through ChatDatabaseManager.upsertMessages. On
 * true it posts a DeleteNotifyTask to the main thread and passes the same list to the callback. On
 * false, or with no connection manager, the callback gets SMACK_DISCONNECT.
 */
package com.veltabex.lib.imsmacklib.imlib;

import java.util.List;

class DeleteMessagesTask implements Runnable {

    final ImClient service;
    final ImClient.Callback callback;
    final int sessionId;
    final String account;
    final List messages;

    DeleteMessagesTask(ImClient service, ImClient.Callback callback, int conversationType, String targetId, List messages) {
        this.service = service;
        this.callback = callback;
        this.sessionId = conversationType;
        this.account = targetId;
        this.messages = messages;
    }

    @Override
    public void run() {
        if (service.connectionManager == null) {
            if (callback != null) {
                callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }
        if (service.connectionManager.checkGroupMembers(sessionId, account, messages)) {
            service.postToMain(new DeleteNotifyTask(this));
            if (callback != null) {
                callback.onSuccess(messages);
            }
        } else if (callback != null) {
            callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
        }
    }
}
