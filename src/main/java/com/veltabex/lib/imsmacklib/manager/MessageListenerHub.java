/*
 * Sends chat-session events to every registered SessionListener through one shared instance.
 * Listeners are kept in a synchronized list with no nulls or duplicates. Each notify method walks
 * the list while holding its lock and calls one callback per listener, in registration order.
 */
package com.veltabex.lib.imsmacklib.manager;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.imlib.listener.SessionListener;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageListenerHub {

    private static class InstanceHolder {
        static MessageListenerHub instance = new MessageListenerHub();
    }

    public static MessageListenerHub getInstance() {
        return InstanceHolder.instance;
    }

    List<SessionListener> listeners = Collections.synchronizedList(new ArrayList<SessionListener>());

    public void addListener(SessionListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are detected by equals, so a listener registered twice still gets each event
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener) {
        if(listener == null) {
            return;
        }

        // If the listener is registered, then remove it.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void notifyMessageReceived(ChatMessage message) {
        // Iterating a synchronized list requires holding its own lock. Adding or removing a
        // listener from inside a callback would change the list mid-iteration, and the ArrayList
        // iterator would then throw ConcurrentModificationException.
        synchronized (listeners) {
            for (SessionListener listener : listeners) {
                listener.onReceiveMessage(message);
            }
        }
    }

    public void notifyMessageSent(ChatMessage message, ImClient.ErrorCode errorCode) {
        synchronized (listeners) {
            for (SessionListener listener : listeners) {
                // Each listener receives the errorCode passed in, through onSendError.
                listener.onSendError(message, errorCode);
            }
        }
    }

    public void notifyMessageRevoked(ChatMessage message) {
        synchronized (listeners) {
            for (SessionListener listener : listeners) {
                listener.onResendMessage(message);
            }
        }
    }

    public void notifyMessageRead(ChatMessage message) {
        synchronized (listeners) {
            for (SessionListener listener : listeners) {
                listener.onMessageUpdated(message);
            }
        }
    }
}
