/*
 * Runs on a worker thread to clear one conversation through the connection manager's
 * isSessionActive, which XmppImService implements by deleting that conversation's stored messages.
 * On success it posts a ClearNotifyTask to the main thread before reporting true; on failure it
 * reports false, and with no connection manager it fails with SMACK_DISCONNECT.
 */
package com.veltabex.lib.imsmacklib.imlib;

class ClearConversationTask implements Runnable {

    final ImClient service;
    final ImClient.Callback callback;
    final int sessionId;
    final String account;

    ClearConversationTask(ImClient service, ImClient.Callback callback, int conversationType, String targetId) {
        this.service = service;
        this.callback = callback;
        // conversationType is kept as sessionId, and ClearNotifyTask reads it together with
        // account from this task.
        this.sessionId = conversationType;
        this.account = targetId;
    }

    @Override
    public void run() {
        if (service.connectionManager == null) {
            if (callback != null) {
                callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }
        if (service.connectionManager.isSessionActive(sessionId, account)) {
            service.postToMain(new ClearNotifyTask(this));
            if (callback != null) {
                callback.onSuccess(true);
            }
        } else if (callback != null) {
            callback.onSuccess(false);
        }
    }
}
