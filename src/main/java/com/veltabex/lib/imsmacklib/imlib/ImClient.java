/*
 * Process-wide entry point of the IM library: a lazily built singleton that owns one background
 * HandlerThread and a main-thread Handler, and routes requests to a MessageService implementation.
 * Public methods wrap their arguments in Runnable tasks and post them to the work thread, so
 * requests run one at a time in posting order. The tasks call connectionManager and hand results
 * back through Callback, whose onSuccess and postFailure hop to the main thread. Connection state
 * lives in state and is broadcast to registered Listener objects by onConnected and
 * onDisconnected.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.model.LoginCredentials;
import com.veltabex.lib.imsmacklib.imlib.listener.MessageBatchCallback;
import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.ChatSession;
import com.veltabex.lib.imsmacklib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Message;

public class ImClient {
    /**
     * Static so every Callback can post without a client reference, but it is assigned only in the
     * constructor, so no callback may post before getInstance has first run.
     */
    private static Handler mainHandler;
    com.veltabex.lib.imsmacklib.imlib.MessageService connectionManager;

    /**
     * onConnected and onDisconnected lock this list for the whole broadcast, so add and remove
     * calls from other threads wait until it ends.
     */
    List<Listener> listeners = Collections.synchronizedList(new ArrayList<Listener>());
    /**
     * Starts DISCONNECTED; loginInternal reads it to refuse a login while already CONNECTED.
     */
    ConnectionState state = ConnectionState.DISCONNECTED;
    private Handler workHandler;

    public abstract static class Listener {
        public abstract void onConnected();

        public abstract void onDisconnected();
    }

    /**
     * The int code is what MessageCallback.onSendError receives in the disconnect paths, e.g.
     * SMACK_DISCONNECT arrives as 0.
     */
    public enum ErrorCode {

        PARAMETER_ERROR(-2, "the parameter is error."),
        UNKNOWN(-1, "unknown"),


        SMACK_DISCONNECT(0, "smack connection is null or is not connected"),
        XMPP_CONNECTION_ERROR(1, "xmpp connection is null or is not connected"),
        XMPP_RE_CONNECTION(2, "xmpp connection is connected"),
        XMPP_LOGIN_ERROR(3, "xmpp login is error"),
        XMPP_MESSAGE_SEND_FA(4, "message send fail"),
        ;


        private String description;
        int code = 0;


        ErrorCode(int errorCode, String description) {
            code = errorCode;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        /**
         * Linear scan over values(); fromCode(3) returns XMPP_LOGIN_ERROR, while an unmatched code
         * such as 7 is logged and mapped to UNKNOWN, the same result as -1.
         */
        public static ErrorCode fromCode(int code) {
            for (ErrorCode val : ErrorCode.values()) {
                if (code == val.getCode()) {
                    return val;
                }
            }
            LogUtil.info("SmackIMClient", "valueOf,ErrorCode:" + code);
            return UNKNOWN;
        }
    }

    /**
     * Library code calls onSuccess or postFailure from the work thread; each posts a task that
     * later runs onResult or onFailure on the main thread.
     */
    public abstract static class Callback<T> {
        void onSuccess(T result) {
            mainHandler.post(new NotifyResultTask(this, result));
        }

        public abstract void onResult(T result);

        void postFailure(ErrorCode error) {
            mainHandler.post(new NotifyFailureTask(this, error));
        }

        public abstract void onFailure(ErrorCode error);

    }

    public abstract static class BooleanCallback extends Callback<Boolean> {
        public abstract void onDone();
    }

    /**
     * The checks also decide the reply thread: null credentials call onDone and a CONNECTED client
     * calls onFailure, both directly on the caller's thread, while a missing manager or handler
     * posts UNKNOWN through the main handler. Only then is a LoginTask queued.
     */
    private void loginInternal(LoginCredentials credentials, BooleanCallback callback) {
        if (credentials == null) {
            if (callback != null) {
                callback.onDone();
            }
            return;
        }
        if (state == ConnectionState.CONNECTED) {
            if (callback != null) {
                callback.onFailure(ErrorCode.XMPP_RE_CONNECTION);
            }
            return;
        }
        if ((connectionManager == null) || (workHandler == null)) {
            if (callback != null) {
                callback.postFailure(ErrorCode.UNKNOWN);
            }
            return;
        }
        workHandler.post(new LoginTask(this, credentials, callback));
    }

    /**
     * Holder idiom: the JVM builds the instance once, on the first getInstance or login call,
     * under class-initialisation locking.
     */
    private static class InstanceHolder {
        static ImClient instance = new ImClient();
    }

    public static ImClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Starts the single IMSMACK_WORK thread that runs every posted task serially; it is not quit
     * anywhere in this class.
     */
    private ImClient() {
        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread workThread = new HandlerThread("IMSMACK_WORK");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        connectionManager = new XmppImService();
    }

    void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public ConnectionState getState() {
        return state;
    }

    /**
     * Wraps the caller's callback in a new LoginCallback, so loginInternal always receives a
     * non-null callback, and returns the singleton.
     */
    public static ImClient login(LoginCredentials credentials, BooleanCallback callback) {
        InstanceHolder.instance.loginInternal(credentials, new LoginCallback(callback));
        return InstanceHolder.instance;
    }

    public AbstractXMPPConnection getConnection() {
        if (connectionManager == null) {
            return null;
        }
        return connectionManager.getConnection();
    }

    public void setAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (connectionManager != null) {
            connectionManager.setSyncVersion(account);
        }
    }

    /**
     * The send and query methods below rely on the constructor having set workHandler; each only
     * queues a task and returns at once.
     */
    public void sendMessageWithCallback(ChatMessage message, Callback<ChatMessage> callback) {
        workHandler.post(new SendMessageTask(this, callback, message));
    }

    public void sendMessage(ChatMessage message, MessageCallback listener) {
        workHandler.post(new SendWithListenerTask(this, listener, message));
    }

    /**
     * The queued ServiceDispatchTask passes the message to connectionManager.cancelMessage with a
     * SmackMessageListener.
     */
    public void sendMessageWithListener(ChatMessage message, MessageCallback listener) {
        workHandler.post(new ServiceDispatchTask(this, listener, message));
    }

    public void postWork(Runnable runnable) {
        workHandler.post(runnable);
    }

    public void queryContactList(Callback<List<ChatSession>> callback) {
        workHandler.post(new QueryListTask(this, callback));
    }

    public void queryBoolean(int sessionType, String key, Callback<Boolean> callback) {
        workHandler.post(new ClearConversationTask(this, callback, sessionType, key));
    }

    public void getContact(int chatType, String chatKey, Callback<ChatSession> callback) {
        // Bad input is reported by calling onFailure synchronously on the caller's thread, unlike
        // failures inside tasks, which arrive on the main thread.
        if (chatType < 0 || chatKey == null) {
            if (callback != null) {
                callback.onFailure(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        workHandler.post(new QueryItemTask(this, callback, chatType, chatKey));
    }

    public void queryObject(int sessionType, String key, Callback objectCallback) {
        workHandler.post(new FetchTask(this, objectCallback, sessionType, key));
    }

    public void queryPage(int sessionType, String sessionKey, int pageSize, int lastOffset, Callback<List<ChatMessage>> callback) {
        workHandler.post(new FetchMessagesTask(this, callback, sessionType, sessionKey, pageSize, lastOffset));
    }

    /**
     * Listeners must not call addListener or removeListener from this broadcast, since changing
     * the list during iteration throws ConcurrentModificationException.
     */
    public void onConnected() {
        synchronized (listeners) {
            state = ConnectionState.CONNECTED;
            for (Listener listener : listeners) {
                listener.onConnected();
            }
        }
    }

    public void onDisconnected() {
        synchronized (listeners) {
            state = ConnectionState.DISCONNECTED;
            for (Listener listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    /**
     * 退出登录：断开Xmpp连接
     * Logout: closes the xmpp connection on the work thread
     */
    public void logout() {
        // Runs behind any pending work; disconnects only a live connection but always calls
        // onDisconnected, so state becomes DISCONNECTED and listeners hear it even without a
        // connection.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                AbstractXMPPConnection connection = getConnection();
                if (connection != null && connection.isConnected()) {
                    connection.disconnect();
                }
                onDisconnected();
            }
        });
    }

    /**
     * Calls the manager's disconnect on the caller's thread rather than through the work queue;
     * does nothing without a manager.
     */
    public void startConnection() {
        com.veltabex.lib.imsmacklib.imlib.MessageService manager = connectionManager;
        if (manager == null) {
            return;
        }
        manager.disconnect();
    }

    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Plain write outside the list lock; listeners are not notified.
     */
    public void setState(ConnectionState state) {
        this.state = state;
    }

    public void queryStrings(int sessionType, String sessionKey, List<String> ids, Callback<List<String>> callback) {
        workHandler.post(new DeleteMessagesTask(this, callback, sessionType, sessionKey, ids));
    }

    public void updateFlag(int sessionType, String sessionKey, boolean flag, Callback<Boolean> callback) {
        workHandler.post(new MarkReadTask(this, callback, sessionKey, sessionType, flag));
    }

    public void dispatchMessages(List<Message> messages, MessageBatchCallback batchCallback) {
        // Null or empty lists and a null batch callback are dropped with no callback at all.
        if ((messages != null) && (messages.size() != 0) && (batchCallback != null)) {
            if (workHandler == null) {
                return;
            }
            workHandler.post(new SyncTask(this, messages, batchCallback));
        }
    }

    public void deleteMessage(final ChatMessage message, Callback messageCallback) {
        workHandler.post(new SaveMessageTask(this, messageCallback, message));
    }

    public void sendRawMessage(Message message) {
        workHandler.post(new HandleMessageTask(this, message));
    }
}
