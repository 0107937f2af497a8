/*
 * Main-thread step for SmackMessageListener.onSendSuccess: calls
 * MessageStore.notifyMessageRecalled before the ServiceDispatchTask's listener gets onSendSuccess,
 * skipped for a null listener.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageStore;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SaveAndNotifySentTask implements Runnable {
    final SmackMessageListener owner;
    final ChatMessage message;
    SaveAndNotifySentTask(SmackMessageListener owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }
    @Override
    public void run() {
        MessageStore.getInstance().notifyMessageRecalled(message);
        if (owner.owner.listener != null) {
            owner.owner.listener.onSendSuccess(message);
        }
    }
}
