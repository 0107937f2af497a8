/*
 * Relays sendChatMessage's MessageCallback events to the SendWithListenerTask's listener. Success,
 * sending and error are each posted to the main thread, success and error through tasks that first
 * call MessageStore.notifyMessageRead; onForward alone is passed on directly on the calling
 * thread, skipping a null listener.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class PendingMessageListener implements MessageCallback {
    final SendWithListenerTask owner;

    PendingMessageListener(SendWithListenerTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSendSuccess(ChatMessage message) {
        owner.service.postToMain(new SaveAndNotifySuccessTask(this, message));
    }

    @Override
    public void onForward(ChatMessage message) {
        if (owner.listener != null) {
            owner.listener.onForward(message);
        }
    }

    @Override
    public void onSending(ChatMessage message) {
        owner.service.postToMain(new NotifyFailedTask(this, message));
    }

    @Override
    public void onSendError(ChatMessage message, int error) {
        owner.service.postToMain(new SaveAndNotifyErrorCodeTask(this, message, error));
    }
}
