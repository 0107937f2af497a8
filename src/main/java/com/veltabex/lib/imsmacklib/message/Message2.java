/*
 * Maps a numeric message type and its raw JSON text to the matching content subclass. It also
 * declares what each subclass must do: report its type code, parse the raw JSON into fields, and
 * write itself back as fuller or shorter JSON. Creating an instance does not parse it, so callers
 * call parse before reading any field.
 */
package com.veltabex.lib.imsmacklib.message;

import java.io.Serializable;

import com.veltabex.lib.imsmacklib.message.ChatMessage.PlayState;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.veltabex.lib.imsmacklib.message.content.GoodsMessage;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;
import com.veltabex.lib.imsmacklib.message.content.RawMessage;
import com.veltabex.lib.imsmacklib.message.content.TextMessage;

public abstract class Message2 implements Serializable  {

    /**
     * Shortcut that passes PlayState.PLAY_NO; of the five types, only an audio message stores the
     * play state.
     */
    public static Message2 create(int messageType, String rawJson) {
        return create(messageType, PlayState.PLAY_NO, rawJson);
    }

    /**
     * Only builds the object, and its fields hold defaults until parse runs. A code outside the
     * five constants, for example 4, falls to default and yields null, so callers must check the
     * result.
     */
    public static Message2 create(int messageType, PlayState playState, String rawJson) {
        Message2 message = null;

        switch (messageType) {
            case TYPE_TEXT:
                message = new TextMessage(rawJson);
                break;
            case TYPE_IMAGE:
                message = new ImageMessage(rawJson);
                break;
            case TYPE_AUDIO:
                message = new AudioMessage(playState, rawJson);
                break;
            case TYPE_GOODS:
                message = new GoodsMessage(rawJson);
                break;
            case TYPE_EXTERNAL_RAW:
                message = new RawMessage(rawJson);
                break;
            default:
        }

        return message;
    }

    /* 消息类型定义 */
    private static final int TYPE_EXTERNAL_RAW = 0;
    /**
     * Each code equals what the matching subclass returns from getType (TextMessage 11,
     * ImageMessage 1, AudioMessage 2, GoodsMessage 3, RawMessage 0), so changing one side without
     * the other breaks the mapping.
     */
    private static final int TYPE_TEXT = 11;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_GOODS = 3;


    public abstract int getType();

    public abstract void parse();

    public abstract String getRawJson();

    //返回较全的json数据
    public abstract String toFullJson();

    //返回较少的json数据
    public abstract String toJson();

}
