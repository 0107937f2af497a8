/*
 * Main-thread report for SendWithListenerTask when no manager exists: onSendError with a null
 * message and code 0 (SMACK_DISCONNECT), if a listener was given.
 */
package com.veltabex.lib.imsmacklib.imlib;

class NotifyPendingDisconnectTask implements Runnable {
    final SendWithListenerTask owner;
    NotifyPendingDisconnectTask(SendWithListenerTask owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onSendError(null, ImClient.ErrorCode.SMACK_DISCONNECT.getCode());
        }
    }
}
