/*
 * Work-thread body of sendMessageWithListener: calls connectionManager.cancelMessage with a
 * SmackMessageListener that relays events back through this task's listener. Without a manager,
 * NotifyDisconnectedTask reports SMACK_DISCONNECT to that listener on the main thread.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

class ServiceDispatchTask implements Runnable {
    final ImClient service;
    final MessageCallback listener;
    final ChatMessage message;

    ServiceDispatchTask(ImClient service, MessageCallback listener,
                        ChatMessage message) {
        this.service = service;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (service.connectionManager == null) {
            service.postToMain(new NotifyDisconnectedTask(this));
            return;
        }
        service.connectionManager.cancelMessage(message, new SmackMessageListener(this));
    }
}
