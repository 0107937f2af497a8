/*
 * Work-thread body of sendMessageWithCallback: hands the message to
 * connectionManager.resendMessage with a MessageSendListener that routes the outcome back to
 * callback. Without a manager it posts a ReconnectTask to the main thread instead.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SendMessageTask implements Runnable {
    final ImClient service;
    final ImClient.Callback callback;
    final ChatMessage message;

    SendMessageTask(ImClient service, ImClient.Callback callback, ChatMessage message) {
        this.service = service;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (service.connectionManager == null) {
            service.postToMain(new ReconnectTask(this));
            return;
        }
        service.connectionManager.resendMessage(message, new MessageSendListener(this));
    }
}
