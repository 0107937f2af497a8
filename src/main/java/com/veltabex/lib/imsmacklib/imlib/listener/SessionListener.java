package com.veltabex.lib.imsmacklib.imlib.listener;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.imlib.ImClient;

/**
 * Lifecycle events for a chat session, each passed the session's ChatMessage.
 */
public interface SessionListener {
    //会话打开
    void onOpen(ChatMessage session);
    //会话关闭
    void onClose(ChatMessage session, ImClient.ErrorCode reason);
    //会话成功
    void onSuccess(ChatMessage session);
    //会话失败
    void onFailure(ChatMessage session);
}
