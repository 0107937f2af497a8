/*
 * Main-thread step for SmackMessageListener.onSending: runs MessageStore.notifyMessageRecalled
 * first, then reports the same message to the ServiceDispatchTask's listener as onSending, skipped
 * for a null listener.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageStore;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SaveAndNotifyFailedTask implements Runnable {
    final SmackMessageListener owner;
    final ChatMessage message;
    SaveAndNotifyFailedTask(SmackMessageListener owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }
    @Override
    public void run() {
        MessageStore.getInstance().notifyMessageRecalled(message);
        if (owner.owner.listener != null) {
            owner.owner.listener.onSending(message);
        }
    }
}
