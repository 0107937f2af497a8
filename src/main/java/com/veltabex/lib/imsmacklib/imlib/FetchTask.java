/*
 * Worker-thread step that calls the connection manager's syncOfflineMessages for one conversation,
 * which XmppImService implements by clearing the conversation's stored messages. A ConnectCallback
 * wrapping this task handles the result, so callback is used only for the SMACK_DISCONNECT
 * failure.
 */
package com.veltabex.lib.imsmacklib.imlib;

/**
 * 清空指定会话的消息后通知监听方
 */
class FetchTask implements Runnable {

    final ImClient service;
    final ImClient.Callback callback;
    final int sessionId;
    final String account;

    FetchTask(ImClient service, ImClient.Callback callback, int conversationType, String targetId) {
        this.service = service;
        this.callback = callback;
        this.sessionId = conversationType;
        this.account = targetId;
    }

    @Override
    public void run() {
        if(service.connectionManager== null){
            if(callback!=null){
                callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }
        service.connectionManager.syncOfflineMessages(sessionId, account, new ConnectCallback(this));
    }
}
