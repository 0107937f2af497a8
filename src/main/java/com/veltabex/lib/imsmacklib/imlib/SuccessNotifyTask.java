/*
 * On the main thread after FetchTask's clear succeeds, calls MessageStore.notifyErrorReceived with
 * an ErrorStatus holding the conversation's type and target id.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.model.ErrorStatus;
import com.veltabex.lib.imsmacklib.manager.MessageStore;

class SuccessNotifyTask implements Runnable{

    final ConnectCallback callback;

    SuccessNotifyTask(ConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageStore.getInstance().notifyErrorReceived(new ErrorStatus(callback.task.sessionId, callback.task.account));
    }
}
