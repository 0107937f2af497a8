/*
 * When run, reports an SMACK_DISCONNECT failure to the owning SendMessageTask's callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

class ReconnectTask implements Runnable {

    final SendMessageTask owner;

    ReconnectTask(SendMessageTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, not when it is built; if it is null, nothing
        // happens.
        if (owner.callback != null) {
            owner.callback.onFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
        }
    }
}
