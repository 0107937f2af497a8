/*
 * Implements the message service over a single Smack XMPP TCP connection and the local chat
 * database. It connects and logs in, saves and sends outgoing chat messages, parses and stores
 * incoming stanzas, and groups synced messages by session. The connection field is shared by every
 * method: getConnection replaces it when it is missing or disconnected, and the stanza-sending
 * methods use it directly, so they depend on an earlier sendRequest. Sending runs through
 * cancelMessage or resendMessage, then sendChatMessage, deliverMessage and sendWithResponse, and
 * results reach the caller through MessageCallback.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.text.TextUtils;
import android.util.Log;

import com.veltabex.lib.imsmacklib.db.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.a.dao.ConversationDao;
import com.veltabex.lib.imsmacklib.imlib.listener.MessageBatchCallback;
import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.ChatMessageInfo;
import com.veltabex.lib.imsmacklib.message.ChatSession;
import com.veltabex.lib.imsmacklib.message.ContactInfo;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;
import com.veltabex.lib.imsmacklib.model.LoginCredentials;
import com.veltabex.lib.imsmacklib.util.LogUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;
import org.jivesoftware.smackx.snyc.packet.OfflineMsgAmount;
import org.jivesoftware.smackx.snyc.packet.OfflineMsgPage;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * 具体的消息操作
 * 消息的发送接收均由Xmpp处理
 * Handle io, db operator in specific
 */
public final class XmppImService implements MessageService {

    /**
     * Xmpp服务器地址与端口，由启动方设置
     * Host and port of the xmpp server, set by whoever starts the client
     */
    public static String host;
    /**
     * Default port read by createConnection; host has no default and is resolved with
     * InetAddress.getByName each time a connection is built.
     */
    public static int port = 5222;

    /**
     * 全局Xmpp连接
     * Global connection
     */
    private AbstractXMPPConnection connection;

    /**
     * 连接并登录Xmpp服务器
     * Connect and log in to the xmpp server
     */
    @Override
    public void sendRequest(LoginCredentials credentials, ImClient.BooleanCallback callback) {
        // Null credentials end with onDone rather than onFailure, and no connection is attempted.
        if (credentials == null) {
            if(callback!=null){
                callback.onDone();
            }
            return;
        }
        LogUtil.info("xiao", "login==" + credentials.getPassword());
        // Refreshes the shared connection; if building it throws, connection stays null and the
        // else branch reports XMPP_CONNECTION_ERROR.
        getConnection();
        if (null != connection) {
            try {
                // connect and login are each skipped when already done, so calling again on a
                // logged-in connection just reports true.
                if (!connection.isConnected()) {
                    connection.connect();
                }
                if (!connection.isAuthenticated()) {
                    // Smack's login takes a user name and then a password; here getPassword()
                    // fills the first argument and getToken() the second.
                    connection.login(credentials.getPassword(), credentials.getToken());
                    // Set presence of connection online after login success
                    // 登陆成功后设置用户在线
                    Presence presence = new Presence(Presence.Type.available);
                    // Presence is sent by hand because createConnection turns off automatic
                    // presence with setSendPresence(false).
                    connection.sendStanza(presence);
                }
                if(callback!=null){
                    callback.onResult(true);
                }
                LogUtil.info("xiao", "xmpp login success== ");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("xiao", "xmpp login error== " + Log.getStackTraceString(e));
                // Any exception from connect, login or the presence send is reported as
                // XMPP_LOGIN_ERROR, and the connection object is kept for the next attempt.
                if(callback!=null){
                    callback.onFailure(ImClient.ErrorCode.XMPP_LOGIN_ERROR);
                }
            }
        }else{
            if(callback!=null){
                callback.onFailure(ImClient.ErrorCode.XMPP_CONNECTION_ERROR);
            }
        }
    }

    /**
     * Returns the shared connection and rebuilds it when it is null or not connected. A freshly
     * built connection is not connected until sendRequest connects it, so each call made before
     * then builds yet another new connection.
     */
    @Override
    public AbstractXMPPConnection getConnection() {
        // only create a new connection when there is no connected one
        if (connection == null || !connection.isConnected()) {
            // Cleared first so that a failed rebuild leaves null rather than the stale
            // disconnected connection.
            connection = null;
            try {
                createConnection();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.info("xiao", "getXMPPConnection==" + Log.getStackTraceString(e));
                connection = null;
            }
        }
        return connection;
    }

    /**
     * 获取本地所有的的会话列表
     * Get regional all conversations
     */
    @Override
    public List<ChatSession> getSessions() {

        // Reads only from ConversationDao, so it works without any XMPP connection.
        return ConversationDao.getInstance().getConversationList();
    }


    /**
     * 保存消息并发送
     * Save the message locally, then send it
     *
     * @param message 消息对象
     */
    @Override
    public void cancelMessage(ChatMessage message, MessageCallback callback) {
        // 保存消息并获取本地id
        long keyId = ChatDatabaseManager.getInstance().insertMessage(message);
        LogUtil.info("xiao", "sendMessage==keyid==" + keyId);
        // -1 means the row was not saved; the caller gets onSendError with a null message and
        // nothing is sent.
        if (keyId == -1) {
            if (callback != null) {
                callback.onSendError(null, ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
            }
            return;
        }
        // The database key, cast to int, becomes the message id, so later callbacks see the stored
        // id.
        message.setId((int) keyId);
        // 标记为发送中
        // mark the message as sending
        message.setSendState(ChatMessage.SendState.SENDING);
        // onSending fires before sendChatMessage so listeners can show the message as sending
        // while media checks and delivery run.
        if (callback != null) {
            callback.onSending(message);
        }
        sendChatMessage(message, callback);
    }

    /**
     * Deletes the conversation's stored messages through ChatDatabaseManager.deleteMessages and
     * returns its boolean, which ClearConversationTask passes to its callback.
     */
    @Override
    public boolean isSessionActive(int conversationType, String targetId) {

        return ChatDatabaseManager.getInstance().deleteMessages(conversationType, targetId);
    }

    /**
     * 解析聊天消息
     * Analyse chat message
     */
    private ChatMessage parseChatMessage(Message message) {

        // fromChatMessage returns null for stanzas it can't convert; then nothing is stored and
        // sendMessageWithCallback reports PARAMETER_ERROR.
        ChatMessage chatMessage = ChatMessage.fromChatMessage(message);
        if (chatMessage != null) {
            long keyId = ChatDatabaseManager.getInstance().insertMessageCounted(chatMessage);
            // If the insert fails, the message is still returned, keeping the id it had after
            // conversion.
            if (keyId > -1) {
                chatMessage.setId((int) keyId);
            }
        }
        return chatMessage;
    }

    /**
     * 重发消息
     * Resend message
     */
    @Override
    public void resendMessage(ChatMessage message, MessageCallback callback) {
        // Skips the insert and the onSending step done by cancelMessage and goes straight to the
        // media checks and delivery.
        sendChatMessage(message, callback);
    }

    /**
     * 请求离线消息数量
     */
    @Override
    public void disconnect() {
        // Sends an OfflineMsgAmount stanza on the current connection. Any exception, including one
        // from a null connection, is only printed, so the caller never learns whether the stanza
        // was sent.
        OfflineMsgAmount packet = new OfflineMsgAmount();
        try {
            connection.sendStanza(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分页拉取离线消息
     *
     * @param version 最新一条消息的seq
     */
    @Override
    public void setSyncVersion(String version) {
        // 发送离线消息拉取stanza
        OfflineMsgPage packet = new OfflineMsgPage();
        // The page size is fixed at 30 and sent as a string.
        packet.setLimit("30");
        packet.setVersion(version);
        try {
            connection.sendStanza(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建XMPPTCPConnection连接
     */
    private AbstractXMPPConnection createConnection() throws Exception {
        // Builds a plain TCP configuration with security mode disabled, compression off, automatic
        // presence off, XMPP domain "sx" and resource "app". deliverMessage builds recipient JIDs
        // with the same domain.
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration
                .builder()
                .setHostAddress(InetAddress.getByName(host))
                .setPort(port)
                .setXmppDomain("sx")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).setDebuggerEnabled(false)
                .setCompressionEnabled(false)
                .setSendPresence(false)
                .setResource("app")
                .build();

        // Assigned to the field as well as returned, because getConnection reads the field rather
        // than the return value.
        connection = new XMPPTCPConnection(config);
        // 修改超时时间
        connection.setReplyTimeout(6000L);

        return connection;
    }

    /**
     * 发送消息
     */
    private synchronized void sendWithResponse(final Message message, final MessageBatchCallback callback
    ) {
        // synchronized serializes sends on this service. Smack's sendStanzaWithResponseCallback
        // matches the reply with the filter and then calls either the stanza listener or the
        // exception callback, both built from this service and callback.
        try {
            connection.sendStanzaWithResponseCallback(message, new StanzaIdFilter(this, message), new SuccessStanzaListener(this, callback),
                    new SendExceptionCallback(this, callback));
        } catch (Exception e) {
            LogUtil.error("xiao", "sendStanzaWithResponse==Exception==" + Log.getStackTraceString(e));
            // A NotConnectedException also tells ImClient the connection dropped. Every exception,
            // including one from a null connection, reaches callback as XMPP_MESSAGE_SEND_FA.
            if (e instanceof SmackException.NotConnectedException) {
                ImClient.getInstance().onDisconnected();
            }
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
            }
        }
    }

    /**
     * 获取指定会话数据
     */
    @Override
    public ChatSession findConversation(int conversationType, String targetId) {

        return ConversationDao.getInstance().findConversation(conversationType, targetId);
    }

    /**
     * 清空指定会话的消息
     */
    @Override
    public void syncOfflineMessages(int conversationType, String targetId, ImClient.Callback callback) {

        // The callback is called only when clearing returns true; on false it hears nothing, so
        // FetchTask's ConnectCallback never posts a notification.
        boolean delete = ChatDatabaseManager.getInstance().clearMessages(conversationType, targetId);
        if (delete && callback != null) {
            callback.onResult(delete);
        }
    }

    /**
     * 查询消息
     */
    @Override
    public List<ChatMessage> queryMessages(int conversationType, String targetId, int limit, int offset) {

        // limit and offset pass straight through; FetchMessagesTask has already turned a limit of
        // 0 into Integer.MAX_VALUE.
        return ChatDatabaseManager.getInstance().getMessages(conversationType, targetId, limit, offset);
    }

    @Override
    public boolean checkGroupMembers(int conversationType, String targetId, List<String> members) {

        // Writes the conversation and the given list through upsertMessages and returns its
        // result; DeleteMessagesTask reports false as SMACK_DISCONNECT.
        return ChatDatabaseManager.getInstance().upsertMessages(conversationType, targetId, members);
    }

    /**
     * 按会话整理同步到的消息并交给数据库处理
     * <p>
     * Save asynchronous messages
     *
     * @param messages asynchronous messages
     * @param callback db callback
     */
    @Override
    public void saveOfflineMessages(List<Message> messages, ImClient.Callback callback) {

        // chat collects one-to-one messages keyed by session key. group is never filled because
        // groupchat stanzas are skipped, so it always reaches queryMessages empty.
        Map<String, List<ChatMessage>> chat = new HashMap<>();
        Map<String, List<ChatMessage>> group = new HashMap<>();

        for (Message message : messages) {
            // 单聊消息按会话分组
            // chat messages are grouped by their session key
            if (Message.Type.chat == message.getType()) {
                // Stanzas that fail conversion are dropped without any notice.
                ChatMessage chatMessage = ChatMessage.fromChatMessage(message);
                if (chatMessage == null) {
                    continue;
                }
                String sessionId = chatMessage.getSessionKey();
                // Within each session, messages keep the order of the input list; for keys s1, s2,
                // s1 the map becomes s1 to [m1, m3] and s2 to [m2].
                if (chat.containsKey(sessionId)) {
                    chat.get(sessionId).add(chatMessage);
                } else {
                    List<ChatMessage> newMessages = new ArrayList<>();
                    newMessages.add(chatMessage);
                    chat.put(sessionId, newMessages);
                }
            }
            // 群聊消息暂不处理
            // group chat messages are not handled
            else if (Message.Type.groupchat == message.getType()) {

            }
        }

        // 是否存在未同步的消息
        // if there has new messages
        if (chat.size() > 0 || group.size() > 0) {
            // Both maps go to ChatDatabaseManager.queryMessages, and its per-session map is what
            // SyncNotifyTask hands to MessageStore.
            Map<String, List<ChatMessage>> saving = ChatDatabaseManager.getInstance().queryMessages(chat, group);
            // 通知接收数据库存储
            // notify to handle save messages
            if (callback != null) {
                callback.onResult(saving);
            }
        } else {
            // 通知接收数据无更新
            // notify no new message
            if (callback != null) {
                // null rather than an empty map signals nothing new, including for an empty input
                // list; SyncNotifyTask then skips MessageStore and only tells the batch listener.
                callback.onResult(null);
            }
        }
    }


    /**
     * Parse and save a received message
     *
     * @param message  message
     * @param callback listener
     */
    @Override
    public void sendMessageWithCallback(Message message, ImClient.Callback callback) {

        // Only stanzas carrying a Jive properties extension are handled; deliverMessage attaches
        // one to every outgoing chat stanza.
        JivePropertiesExtension extension = (JivePropertiesExtension) message
                .getExtension("properties", "http://www.jivesoftware.com/xmlns/xmpp/properties");
        if (extension == null) {
            // can't handle this message
            if (callback != null) {
                callback.onFailure(ImClient.ErrorCode.PARAMETER_ERROR);
            }
        } else if (message.getType() == Message.Type.chat) {
            // Parsing also stores the message, so a non-null result carries its database id
            // whenever the insert succeeded.
            ChatMessage chatMessage = parseChatMessage(message);
            if (chatMessage != null) {
                if (callback != null) {
                    callback.onResult(chatMessage);
                }
            } else if (callback != null) {
                callback.onFailure(ImClient.ErrorCode.PARAMETER_ERROR);
            }
        } else if (message.getType() == Message.Type.groupchat) {
            ChatMessage chatMessage = parseGroupMessage(message);
            if (chatMessage != null) {
                if (callback != null) {
                    callback.onResult(chatMessage);
                }
            } else if (callback != null) {
                callback.onFailure(ImClient.ErrorCode.PARAMETER_ERROR);
            }
        }
    }


    /**
     * 解析群聊消息
     * Analyse group chat message
     */
    private ChatMessage parseGroupMessage(Message message) {

        // Mirrors parseChatMessage, but converts with fromGroupMessage; a failed insert still
        // returns the converted message.
        ChatMessage chatMessage = ChatMessage.fromGroupMessage(message);
        if (chatMessage != null) {
            long keyId = ChatDatabaseManager.getInstance().insertMessageCounted(chatMessage);
            if (keyId > -1) {
                chatMessage.setId((int) keyId);
            }
        }
        return chatMessage;
    }


    @Override
    public long insertMessage(ChatMessage message, ImClient.Callback callback) {

        // Returns the new row id; SaveMessageTask treats a negative id as failure and stays
        // silent.
        return ChatDatabaseManager.getInstance().insertMessage(message);
    }


    /**
     * 根据消息类别，发送不同消息内容
     * <p>
     * Send different content message by it's type
     */
    @Override
    public void sendChatMessage(final ChatMessage message, MessageCallback callback) {

        // success stays true for message types other than 1 and 2, so those messages go straight
        // to delivery with no content check.
        boolean success = true;
        if (1 == message.getMessageType()) {
            // onForward fires before the content check, so the listener receives it even when the
            // message then fails.
            callback.onForward(message);
            ImageMessage imageMessage = (ImageMessage) message.getMediaMessage();
            // When the image check passes, the conversation's last-message entry is updated with
            // the image content before sending; otherwise the message is marked failed.
            if (!imageMessage.isBigImgEmpty()) {
                ChatDatabaseManager.getInstance().updateLastMessage(message.getConversationType(), message.getChatId(), imageMessage.getContent());
            }else{
                success = false;
            }
        } else if (2 == message.getMessageType()) {
            callback.onForward(message);
            AudioMessage audioMessage = (AudioMessage) message.getMediaMessage();
            // Same rule for audio, using the file-path check in place of the image check.
            if (!audioMessage.isFilePathEmpty()) {
                ChatDatabaseManager.getInstance().updateLastMessage(message.getConversationType(), message.getChatId(), audioMessage.getContent());
            }else{
                success = false;
            }
        }
        if(success){
            // The caller's callback is wrapped in a SendStatusCallback built with this service,
            // and every later result is reported through that wrapper.
            deliverMessage(message, new SendStatusCallback(this, callback));
        }else{
            if (callback != null) {
                // Failure is recorded on the object and in the row found by conversation type and
                // chat id, but only when a callback was supplied.
                message.setSendState(ChatMessage.SendState.FAILED);
                ChatDatabaseManager.getInstance().updateMessage(message.getConversationType(), message.getChatId(), ChatMessage.SendState.FAILED);
                if (callback != null) {
                    callback.onSendError(message, ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
                }
            }
        }
    }

    /**
     * Builds the outgoing Smack chat stanza from the message info and passes it to
     * sendWithResponse. A missing receiver, an empty login name, a missing sender or a JID that
     * can't be built fails at once with XMPP_MESSAGE_SEND_FA.
     */
    private void deliverMessage(final ChatMessage message, MessageCallback callback) {
        ChatMessageInfo messageInfo = message.getMessageInfo();
        // 消息接收方信息
        // Message receiver's information
        UserInfo receiverInfo = messageInfo.getReceiver();
        // 消息发送方信息
        // Message sender's information
        ContactInfo senderInfo = messageInfo.getSelfInfo();
        if (receiverInfo != null && !TextUtils.isEmpty(receiverInfo.getLoginName()) && senderInfo != null) {
            EntityBareJid recipient = null;
            try {
                // The bare JID is the receiver's login name plus "@sx", the domain set in
                // createConnection; login name alice gives alice@sx.
                recipient = JidCreate.entityBareFrom(receiverInfo.getLoginName() + "@sx");
            } catch (XmppStringprepException e) {
                e.printStackTrace();
            }
            if (recipient == null) {
                // can't build a message
                if (callback != null) {
                    callback.onSendError(message, ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
                }
                return;
            }
            Message messageWithCallback = new Message(recipient, Message.Type.chat);
            // The stanza id and the msgID property below both carry the message id, which ties the
            // stanza to the stored message.
            messageWithCallback.setStanzaId(messageInfo.getMessageId());
            // The body holds the media message as JSON, and the properties carry the sender and
            // type details.
            messageWithCallback.setBody(message.getMediaMessage().toJson());
            JivePropertiesExtension extension = new JivePropertiesExtension();
            extension.setProperty("msgID", messageInfo.getMessageId());
            // The type is sent as a string, so type 1 becomes "1".
            extension.setProperty("msgMediaType", message.getMessageType() + "");
            extension.setProperty("sendTimeSpan", messageInfo.getSendTime());
            extension.setProperty("senderNickName", senderInfo.getName());
            extension.setProperty("senderID", senderInfo.getId());
            extension.setProperty("senderSex", senderInfo.getSex());
            extension.setProperty("senderHead", senderInfo.getAvatar());
            messageWithCallback.addExtension(extension);

            // MessageSendCallback is built with both the wrapped callback and the original
            // message.
            sendWithResponse(messageWithCallback, new MessageSendCallback(this, callback, message));
        } else if (callback != null) {
            callback.onSendError(message, ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
        }
    }


}
