/*
 * Main-thread step for PendingMessageListener.onSendSuccess: MessageStore.notifyMessageRead runs
 * before the listener's onSendSuccess, so the store call always comes first.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageStore;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SaveAndNotifySuccessTask implements Runnable {
    final PendingMessageListener owner;
    final ChatMessage message;
    SaveAndNotifySuccessTask(PendingMessageListener owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }
    @Override
    public void run() {
        MessageStore.getInstance().notifyMessageRead(message);
        if (owner.owner.listener != null) {
            owner.owner.listener.onSendSuccess(message);
        }
    }
}
