/*
 * Relays IM connection changes to the owning message list fragment as handler messages. A connect
 * posts what 4 and a disconnect posts what 5.
 */
package com.zenvirix.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.albetia.hhbaseutils.LogUtils;

class ConnectionStatusListener  extends ImClient.Listener{

    final MessageListFragment owner;

    ConnectionStatusListener(MessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        // A pending message with the same what is removed before posting, so repeated connects
        // don't queue duplicate status updates from this listener.
        if (owner.getHandler().hasMessages(4)) {
            owner.getHandler().removeMessages(4);
        }
        owner.sendHandlerMessage(4);
    }

    @Override
    public void onDisconnected() {
        LogUtils.log("imlog", "onDisconnected==");
        if (owner.getHandler().hasMessages(5)) {
            owner.getHandler().removeMessages(5);
        }
        owner.sendHandlerMessage(5);
    }

}
