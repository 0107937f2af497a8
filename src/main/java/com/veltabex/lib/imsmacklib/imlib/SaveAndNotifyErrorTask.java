/*
 * Main-thread step for SmackMessageListener.onSendError: calls MessageStore.notifyMessageRecalled
 * on the message, then hands the message and unchanged error code to the ServiceDispatchTask's
 * listener when present.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageStore;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SaveAndNotifyErrorTask implements Runnable {
    final SmackMessageListener owner;
    final ChatMessage message;
    final int errorCode;
    SaveAndNotifyErrorTask(SmackMessageListener owner, ChatMessage message, int errorCode) {
        this.owner = owner;
        this.message = message;
        this.errorCode = errorCode;
    }
    @Override
    public void run() {
        MessageStore.getInstance().notifyMessageRecalled(message);
        if (owner.owner.listener != null) {
            owner.owner.listener.onSendError(message, errorCode);
        }
    }
}
