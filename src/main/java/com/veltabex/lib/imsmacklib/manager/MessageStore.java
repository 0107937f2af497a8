/*
 * Keeps RosterListener registrations in one shared instance, using a synchronized list that holds
 * no nulls or duplicates. Each notify method calls one callback on every listener while holding
 * the list lock. dispatchEvent chooses the callback from the runtime type of its argument. The
 * other methods each map to a fixed callback: for example, notifyMessageRead goes to
 * onMessageUpdated and notifyMessageRecalled goes to onMessageSent.
 */
package com.veltabex.lib.imsmacklib.manager;

import com.veltabex.lib.imsmacklib.imlib.listener.RosterListener;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.event.ContactRequest;
import com.veltabex.lib.imsmacklib.model.ErrorStatus;
import com.veltabex.lib.imsmacklib.model.ImageListResult;
import com.veltabex.lib.imsmacklib.model.ResponseStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 消息接收监听者
 */
public class MessageStore {

    private static class InstanceHolder {
        static MessageStore instance = new MessageStore();
    }

    public static MessageStore getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Iteration must hold this list's monitor, as every notify method here does. add and remove
     * rely on the list's own per-call locking, which uses the same monitor.
     */
    List<RosterListener> listeners = Collections
            .synchronizedList(new ArrayList<RosterListener>());

    /**
     * 注册聊天信息监听器。
     * @param listener 监听器
     */
    public void addListener(RosterListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Unregisters a RosterListener.
     *
     * @param listener the listener to remove
     */
    public void removeListener(RosterListener listener) {
        if(listener == null) {
            return;
        }
        // If the listener is registered, then remove it.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 按对象类型通知监听器
     */
    public void dispatchEvent(Object object) {
        // Only ContactRequest and ResponseStatus objects are delivered; any other type, or null,
        // reaches no listener.
        synchronized (listeners) {
            for (RosterListener listener : listeners) {
                // The type test runs inside the loop, once per listener, so an event of neither
                // type still takes the lock and walks the whole list.
                if(object instanceof ContactRequest){
                    listener.onContactRequest((ContactRequest)object);
                } else if(object instanceof ResponseStatus){
                    listener.onResponseStatus((ResponseStatus)object);
                }
            }
        }
    }

    /**
     * 收到消息
     * @param message 消息
     */
    public void notifyMessageReceived(ChatMessage message) {
        synchronized (listeners) {
            // Callbacks run on the caller's thread with the lock held, so a slow listener delays
            // every other notify call and any add or remove.
            for (RosterListener listener : listeners) {
                listener.onMessageReceived(message);
            }
        }
    }


    /**
     * 错误提示
     * @param error 错误状态
     */
    public void notifyErrorReceived(ErrorStatus error) {
        synchronized (listeners) {
            for (RosterListener listener : listeners) {
                listener.onErrorStatus(error);
            }
        }
    }

    /**
     * 消息已读
     * @param packetID 消息
     */
    public void notifyMessageRead(ChatMessage packetID) {
        synchronized (listeners) {
            for (RosterListener listener : listeners) {
                // A read notification reaches listeners through onMessageUpdated.
                listener.onMessageUpdated(packetID);
            }
        }
    }

    /**
     * 消息已撤回
     * @param packetID 消息
     */
    public void notifyMessageRecalled(ChatMessage packetID) {
        synchronized (listeners) {
            for (RosterListener listener : listeners) {
                // A recall reaches listeners through onMessageSent rather than a callback of its
                // own.
                listener.onMessageSent(packetID);
            }
        }
    }

    /**
     * 消息加载成功
     * @param entries 消息集合
     */
    public void notifyMessagesLoaded(Map<String, List<ChatMessage>> entries) {
        synchronized (listeners) {
            for (RosterListener listener : listeners) {
                // The same map instance is handed to every listener in turn.
                listener.onMessagesLoaded(entries);
            }
        }
    }

    /**
     * 消息提醒
     * @param info 结果
     */
    public void notifyNoticeReceived(ImageListResult info) {
        synchronized (listeners) {
            for (RosterListener listener : listeners) {
                // Each listener receives the same ImageListResult through onImageListResult.
                listener.onImageListResult(info);
            }
        }
    }

}
