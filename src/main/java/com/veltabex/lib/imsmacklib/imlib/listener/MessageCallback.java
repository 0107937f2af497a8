package com.veltabex.lib.imsmacklib.imlib.listener;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

/**
 * Per-message progress: opened, intermediate status code, then success or failure.
 */
public interface MessageCallback {
    void onOpen(ChatMessage message);
    void onStatus(ChatMessage message, int status);
    void onSuccess(ChatMessage message);
    void onFailure(ChatMessage message);
}
