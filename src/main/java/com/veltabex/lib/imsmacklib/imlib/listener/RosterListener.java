/*
 * Receives incoming chat events: single messages, server response and error statuses, contact
 * requests, image list results, and a bulk load of stored messages. Two further methods report a
 * message being updated or sent.
 */
package com.veltabex.lib.imsmacklib.imlib.listener;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.event.ContactRequest;
import com.veltabex.lib.imsmacklib.model.ErrorStatus;
import com.veltabex.lib.imsmacklib.model.ImageListResult;
import com.veltabex.lib.imsmacklib.model.ResponseStatus;

import java.util.List;
import java.util.Map;

public interface RosterListener {
    void onMessageReceived(ChatMessage message);
    void onResponseStatus(ResponseStatus responseStatus);
    void onErrorStatus(ErrorStatus errorStatus);
    void onContactRequest(ContactRequest request);
    void onImageListResult(ImageListResult imageListResult);
    /**
     * The loaded messages arrive grouped in a map from a string key to that key's list of
     * messages.
     */
    void onMessagesLoaded(Map<String, List<ChatMessage>> roster);

    /**
     * 删除消息列表
     */
    void onMessageUpdated(ChatMessage message);

    /**
     * 添加消息列表
     */
    void onMessageSent(ChatMessage message);

}
