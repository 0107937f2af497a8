/*
 * Runs on the main thread after a successful resend and calls onSuccess, which posts again, so
 * onResult receives the message on a later main-loop turn; a null callback is skipped.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

class NotifySuccessTask implements Runnable {
    final MessageSendListener owner;
    final ChatMessage message;
    NotifySuccessTask(MessageSendListener owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }
    @Override
    public void run() {
        if (owner.owner.callback != null) {
            owner.owner.callback.onSuccess(message);
        }
    }
}
