/*
 * Stanza listener that logs the received stanza's XML and then calls onSuccess on the batch
 * callback, if one is set, without inspecting the stanza's content. Its log tag matches
 * SendExceptionCallback's, which reports the failure side of the same kind of send.
 */
package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageBatchCallback;
import com.veltabex.lib.imsmacklib.util.LogUtil;

class SuccessStanzaListener implements StanzaListener {
    final XmppImService owner;
    final MessageBatchCallback callback;

    SuccessStanzaListener(XmppImService owner, MessageBatchCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
        LogUtil.info("imdebug", "sendStanzaWithResponse==" + packet.toXML());

        MessageBatchCallback messageCallback = this.callback;
        if (messageCallback != null) {
            messageCallback.onSuccess();
        }
    }
}
