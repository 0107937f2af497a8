/*
 * Hands a batch of synced Smack messages to the connection manager's saveOfflineMessages on a
 * worker thread. The SyncCallback carries this task's batch listener through to SyncNotifyTask,
 * and with no connection manager the listener is never called.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageBatchCallback;

import java.util.List;

class SyncTask implements Runnable{

    final ImClient service;
    final List messages;
    final MessageBatchCallback listener;

    SyncTask(ImClient service, List messages, MessageBatchCallback listener) {
        this.service = service;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public void run() {
        if(service.connectionManager== null){
            return;
        }
        service.connectionManager.saveOfflineMessages(messages,new SyncCallback(this));
    }
}
