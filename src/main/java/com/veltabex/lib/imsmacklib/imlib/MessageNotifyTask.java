/*
 * Delivers a received message on the main thread to two listeners in a fixed order: MessageStore
 * first, then MessageListenerHub.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.manager.MessageListenerHub;
import com.veltabex.lib.imsmacklib.manager.MessageStore;

class MessageNotifyTask implements Runnable {

    final IncomingMessageCallback owner;
    final Object message;

    MessageNotifyTask(IncomingMessageCallback owner, Object message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // The cast holds for results of XmppImService.sendMessageWithCallback, which only passes
        // ChatMessage objects to onResult.
        MessageStore.getInstance().notifyMessageReceived((ChatMessage) message);
        MessageListenerHub.getInstance().notifyMessageReceived((ChatMessage) message);
    }
}
