/*
 * Wraps another MessageCallback to persist the outcome of a send. On success or error it first
 * sets the message's send state to SEND or FAILED, then writes that state to ChatDatabaseManager
 * keyed by chat type and chat id. Only after that does it forward to the wrapped callback, if one
 * was given; onForward and onSending have empty bodies.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.db.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SendStatusCallback implements MessageCallback {
    final XmppImService owner;
    final MessageCallback callback;

    SendStatusCallback(XmppImService owner, MessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSendSuccess(ChatMessage message) {
        // The state is set in memory and in the database before the wrapped listener runs, so that
        // listener receives a message already marked SEND.
        message.setSendState(ChatMessage.SendState.SEND);
        ChatDatabaseManager.getInstance().updateMessage(message.getChatType(), message.getChatId(), ChatMessage.SendState.SEND);//保存消息的发送状态
        MessageCallback listener = this.callback;
        if (listener != null) {
            listener.onSendSuccess(message);
        }
    }

    @Override
    public void onForward(ChatMessage message) {
    }


    @Override
    public void onSendError(ChatMessage message, int errorCode) {
        message.setSendState(ChatMessage.SendState.FAILED);
        // Failure is stored as FAILED, and the wrapped listener is told XMPP_MESSAGE_SEND_FA
        // rather than the incoming errorCode.
        ChatDatabaseManager.getInstance().updateMessage(message.getChatType(), message.getChatId(), ChatMessage.SendState.FAILED);
        MessageCallback listener = this.callback;
        if (listener != null) {
            listener.onSendError(message, ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
        }

    }

    @Override
    public void onSending(ChatMessage message) {

    }


}
