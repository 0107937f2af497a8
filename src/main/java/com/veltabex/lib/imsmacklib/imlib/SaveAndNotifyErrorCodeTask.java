/*
 * Main-thread step for PendingMessageListener.onSendError: calls MessageStore.notifyMessageRead on
 * the message first, then passes the message and original error code to the listener's onSendError
 * if one was given.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageStore;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SaveAndNotifyErrorCodeTask implements Runnable {
    final PendingMessageListener owner;
    final ChatMessage message;
    final int errorCode;
    SaveAndNotifyErrorCodeTask(PendingMessageListener owner, ChatMessage message, int errorCode) {
        this.owner = owner;
        this.message = message;
        this.errorCode = errorCode;
    }
    @Override
    public void run() {
        MessageStore.getInstance().notifyMessageRead(message);
        if (owner.owner.listener != null) {
            owner.owner.listener.onSendError(message, errorCode);
        }
    }
}
