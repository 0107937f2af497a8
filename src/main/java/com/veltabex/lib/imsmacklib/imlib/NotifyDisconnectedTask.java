/*
 * Main-thread report for ServiceDispatchTask when no manager exists: onSendError with a null
 * message and SMACK_DISCONNECT's code 0.
 */
package com.veltabex.lib.imsmacklib.imlib;

class NotifyDisconnectedTask implements Runnable {
    final ServiceDispatchTask owner;
    NotifyDisconnectedTask(ServiceDispatchTask owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onSendError(null, ImClient.ErrorCode.SMACK_DISCONNECT.getCode());
        }
    }
}
