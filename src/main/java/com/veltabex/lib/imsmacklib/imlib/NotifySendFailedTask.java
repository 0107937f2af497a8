/*
 * Runs on the main thread after a failed resend and calls postFailure, so onFailure with
 * XMPP_MESSAGE_SEND_FA arrives one more main-thread hop later.
 */
package com.veltabex.lib.imsmacklib.imlib;

class NotifySendFailedTask implements Runnable {
    final MessageSendListener owner;
    NotifySendFailedTask(MessageSendListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.owner.callback != null) {
            owner.owner.callback.postFailure(ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA);
        }
    }
}
