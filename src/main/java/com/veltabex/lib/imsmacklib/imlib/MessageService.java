/*
 * Declares the contract for an XMPP-backed chat service. It covers access to and teardown of the
 * Smack connection, session lookup by the pair of chat type and chat id, and offline-message sync
 * and storage. It also covers sending, cancelling, resending and paging chat messages, plus
 * group-member checks and the sync version. Sending and storage calls report asynchronously
 * through ImClient callbacks or a MessageCallback, while session and message queries return their
 * results directly. insertMessage does both, returning a long and also taking a callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Message;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.ChatSession;
import com.veltabex.lib.imsmacklib.model.LoginCredentials;

public interface MessageService {

    AbstractXMPPConnection getConnection();

    void disconnect();

    boolean isSessionActive(int chatType, String chatId);

    void sendRequest(LoginCredentials credentials, ImClient.BooleanCallback callback);

    void syncOfflineMessages(int chatType, String chatId, ImClient.Callback callback);

    List<ChatSession> getSessions();

    ChatSession findConversation(int chatType, String chatId);

    void saveOfflineMessages(List<Message> messages, ImClient.Callback callback);

    long insertMessage(ChatMessage chatMessage, ImClient.Callback callback);

    void sendChatMessage(ChatMessage chatMessage, MessageCallback messageCallback);

    List<ChatMessage> queryMessages(int chatType, String chatId, int start, int count);

    void cancelMessage(ChatMessage chatMessage, MessageCallback messageCallback);

    void resendMessage(ChatMessage chatMessage, MessageCallback messageCallback);

    boolean checkGroupMembers(int chatType, String chatId, List<String> members);

    void sendMessageWithCallback(Message message, ImClient.Callback messageCallback);

    void setSyncVersion(String rosterVersion);
}
