/*
 * Stanza filter whose accept returns true for every stanza, so a listener registered with it
 * receives all incoming traffic.
 */
package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

class AcceptAllFilter implements StanzaFilter {
    final SmackService service;

    AcceptAllFilter(SmackService service) {
        this.service = service;
    }

    @Override
    public boolean accept(Stanza packet) {
        return true;
    }
}
