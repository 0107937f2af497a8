/*
 * Reports the stages of sending one chat message: forwarding, sending in progress, success, or
 * failure with an integer status.
 */
package com.veltabex.lib.imsmacklib.imlib.listener;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

public interface MessageCallback {
    void onForward(ChatMessage message);
    void onSending(ChatMessage message);
    void onSendSuccess(ChatMessage message);
    void onSendError(ChatMessage message, int status);
}
