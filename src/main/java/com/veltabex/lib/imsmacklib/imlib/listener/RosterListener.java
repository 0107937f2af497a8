package com.veltabex.lib.imsmacklib.imlib.listener;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.model.ContactInfo;
import com.veltabex.lib.imsmacklib.model.ErrorStatus;
import com.veltabex.lib.imsmacklib.model.ImageListResult;
import com.veltabex.lib.imsmacklib.model.ResponseStatus;

import java.util.List;
import java.util.Map;

/**
 * Receives roster and status updates; each overload of onUpdate carries a different payload type.
 */
public interface RosterListener {
    void onUpdate(ChatMessage message);
    void onUpdate(ResponseStatus responseStatus);
    void onUpdate(ErrorStatus errorStatus);
    void onUpdate(ContactInfo contactInfo);
    void onUpdate(ImageListResult imageListResult);
    /**
     * Delivers the loaded roster as lists of messages grouped under string keys.
     */
    void onRosterLoaded(Map<String, List<ChatMessage>> roster);

    /**
     * 删除消息列表
     */
    void onRemove(ChatMessage message);

    /**
     * 添加消息列表
     */
    void onAdd(ChatMessage message);

}
