package com.veltabex.lib.imsmacklib.message;

/**
 * 消息的附加信息
 * Extra information carried by a message
 */
public class MessageExtra {
}
