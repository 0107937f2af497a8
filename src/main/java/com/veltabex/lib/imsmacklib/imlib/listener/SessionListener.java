/*
 * Receives per-message session events: an incoming message, a send failure with its ImClient error
 * code, an update to a message, and a request to resend one.
 */
package com.veltabex.lib.imsmacklib.imlib.listener;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.imlib.ImClient;

public interface SessionListener {
    //会话打开
    void onReceiveMessage(ChatMessage session);
    //会话关闭
    void onSendError(ChatMessage session, ImClient.ErrorCode reason);
    //会话成功
    void onMessageUpdated(ChatMessage session);
    //会话失败
    void onResendMessage(ChatMessage session);
}
