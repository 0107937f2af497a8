/*
 * Accepts only stanzas whose stanza id equals that of the given outgoing message, matching a reply
 * to its request; the message must carry a non-null id.
 */
package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

class StanzaIdFilter implements StanzaFilter {
    final XmppImService owner;
    final Message message;

    StanzaIdFilter(XmppImService owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public boolean accept(Stanza packet) {
        return this.message.getStanzaId().equals(packet.getStanzaId());
    }
}
