/*
 * Hands an incoming Smack Message to the connection manager's sendMessageWithCallback, which
 * parses and stores it. IncomingMessageCallback relays the result, and with no connection manager
 * the message is dropped.
 */
package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.packet.Message;

class HandleMessageTask implements Runnable {

    final ImClient service;
    final Message message;

    HandleMessageTask(ImClient service, Message message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        if (service.connectionManager == null) {
            return;
        }
        service.connectionManager.sendMessageWithCallback(message, new IncomingMessageCallback(this));
    }
}
