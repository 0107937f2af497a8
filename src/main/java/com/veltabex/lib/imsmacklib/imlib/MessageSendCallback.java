/*
 * Adapts a batch-style success/error callback to a MessageCallback for one ChatMessage. Success
 * forwards the message to onSendSuccess. An error is reported through onSendError with ImClient's
 * XMPP_MESSAGE_SEND_FA code in place of the errorCode it received. A null listener turns both
 * outcomes into no-ops.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageBatchCallback;
import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class MessageSendCallback implements MessageBatchCallback {
    final XmppImService owner;
    final MessageCallback listener;
    final ChatMessage message;

    MessageSendCallback(XmppImService owner, MessageCallback listener, ChatMessage message) {
        this.owner = owner;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onError(int errorCode) {
        MessageCallback listener = this.listener;
        if (listener != null) {
            listener.onSendError(message, ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
        }
    }

    @Override
    public void onSuccess() {
        MessageCallback listener = this.listener;
        if (listener != null) {
            listener.onSendSuccess(message);
        }
    }
}
