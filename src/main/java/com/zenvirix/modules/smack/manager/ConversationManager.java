/*
 * Holds the conversation that is open on screen, for the whole process. A chat screen calls
 * register on opening and calls unregister with the same object on closing. Every access takes the
 * same lock, so any thread may read it.
 */
package com.zenvirix.modules.smack.manager;

import com.zenvirix.modules.smack.model.ConversationInfo;

/**
 * 记录当前打开的会话
 * Keeps the conversation that is open on screen
 */
public class ConversationManager {
    private ConversationInfo current;

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call.
     */
    private static class InstanceHolder {
        static ConversationManager instance = new ConversationManager();
    }

    public static ConversationManager getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized void register(ConversationInfo info) {
        current = info;
    }

    /**
     * 只清除仍是当前会话的登记
     * Clears the registration only while it is still the current one
     */
    public synchronized void unregister(ConversationInfo info) {
        // Compares by identity. If screen A registered a and screen B then registered b, A's later
        // unregister(a) leaves b in place.
        if (current == info) {
            current = null;
        }
    }

    public synchronized ConversationInfo getCurrent() {
        return current;
    }
}
