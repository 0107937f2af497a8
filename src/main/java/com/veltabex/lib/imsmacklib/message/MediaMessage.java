package com.veltabex.lib.imsmacklib.message;

/**
 * 多媒体消息。
 */
public abstract class MediaMessage extends Message2 {

    /**
     * Starts empty rather than null.
     */
    protected String text = "";
}
