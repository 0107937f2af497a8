/*
 * Two-value flag telling whether the connection is up.
 */
package com.veltabex.lib.imsmacklib.imlib;

/**
 * 连接状态
 * State of the xmpp connection
 */
public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
