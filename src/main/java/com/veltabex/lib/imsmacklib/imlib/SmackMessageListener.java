/*
 * Relays cancelMessage's MessageCallback events to the ServiceDispatchTask's listener. Success,
 * sending and error each go to the main thread through tasks that call
 * MessageStore.notifyMessageRecalled before the listener; onForward alone passes straight through
 * on whatever thread the manager calls it, skipping a null listener.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SmackMessageListener implements MessageCallback {
    final ServiceDispatchTask owner;

    SmackMessageListener(ServiceDispatchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSendSuccess(ChatMessage message) {
        owner.service.postToMain(new SaveAndNotifySentTask(this, message));
    }

    @Override
    public void onForward(ChatMessage message) {
        if (owner.listener != null) {
            owner.listener.onForward(message);
        }
    }

    @Override
    public void onSending(ChatMessage message) {
        owner.service.postToMain(new SaveAndNotifyFailedTask(this, message));
    }

    @Override
    public void onSendError(ChatMessage message, int error) {
        owner.service.postToMain(new SaveAndNotifyErrorTask(this, message, error));
    }
}
