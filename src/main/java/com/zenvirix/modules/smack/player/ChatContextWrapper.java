/*
 * Android ContextWrapper subclass with a static instance returned as is by getInstance(), plus
 * sendMessage and receiveMessage entry points that take SmackMessage objects; the protected
 * constructor passes a null base context.
 */
package com.zenvirix.modules.smack.player;

import android.content.ContextWrapper;

import com.zenvirix.modules.smack.model.SmackMessage;

public class ChatContextWrapper extends ContextWrapper {
    private static ChatContextWrapper instance;

    public static ChatContextWrapper getInstance() {
        return instance;
    }

    protected ChatContextWrapper() {
        super(null);
    }

    public void sendMessage(SmackMessage message) {
        throw null;
    }

    public void receiveMessage(SmackMessage message) {
        throw null;
    }
}
