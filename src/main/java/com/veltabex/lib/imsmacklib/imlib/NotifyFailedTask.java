/*
 * Main-thread relay from PendingMessageListener.onSending that forwards the message to the
 * SendWithListenerTask's listener as onSending, skipping a null listener.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

class NotifyFailedTask implements Runnable {
    final PendingMessageListener owner;
    final ChatMessage message;
    NotifyFailedTask(PendingMessageListener owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }
    @Override
    public void run() {
        if (owner.owner.listener != null) {
            owner.owner.listener.onSending(message);
        }
    }
}
