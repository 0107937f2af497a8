/*
 * Reports a batch operation's outcome: success, or failure with an integer code.
 */
package com.veltabex.lib.imsmacklib.imlib.listener;

public interface MessageBatchCallback {
    void onSuccess();
    void onError(int code);
}
