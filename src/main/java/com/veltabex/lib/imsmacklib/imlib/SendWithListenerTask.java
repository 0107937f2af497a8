/*
 * Work-thread body of sendMessage: passes the message to connectionManager.sendChatMessage with a
 * PendingMessageListener wrapping this task, whose service and listener fields the relay tasks
 * read later. Without a manager the listener gets SMACK_DISCONNECT on the main thread instead.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class SendWithListenerTask implements Runnable {
    final ImClient service;
    final MessageCallback listener;
    final ChatMessage message;

    SendWithListenerTask(ImClient service, MessageCallback listener,
                         ChatMessage message) {
        this.service = service;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (service.connectionManager == null) {
            service.postToMain(new NotifyPendingDisconnectTask(this));
            return;
        }
        service.connectionManager.sendChatMessage(message, new PendingMessageListener(this));
    }
}
