/*
 * Turns resend outcomes into the SendMessageTask's ImClient.Callback: success and error are posted
 * to the main thread as NotifySuccessTask or NotifySendFailedTask, while onForward and onSending
 * do nothing.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class MessageSendListener implements MessageCallback {
    final SendMessageTask owner;
    MessageSendListener(SendMessageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onForward(ChatMessage message) {

    }

    @Override
    public void onSendSuccess(ChatMessage message) {
        owner.service.postToMain(new NotifySuccessTask(this, message));
    }

    @Override
    public void onSending(ChatMessage message) {

    }

    @Override
    public void onSendError(ChatMessage message, int error) {
        owner.service.postToMain(new NotifySendFailedTask(this));
    }
}
