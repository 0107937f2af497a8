/*
 * Builds the acknowledgement IQ of the offline sync, which carries the confirmed message's version
 * as an attribute on an empty fin element.
 */
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * 确认收到一条在线消息
 * Acknowledges a live message by its {@link MessageVersion}, so the server no longer keeps it for
 * the offline sync: {@code <iq type="set"><fin xmlns="urn:x:sync" version="12"/></iq>}
 */
public class Fin extends IQ {

    public static final String ELEMENT = "fin";

    /**
     * Stays 0 unless setVersion is called before the packet is sent.
     */
    private long version;

    public Fin() {
        super(ELEMENT, OfflineMsgAmount.NAMESPACE);
        // A set request, unlike the get requests the rest of the sync sends.
        setType(Type.set);
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("version", Long.toString(version));
        xml.setEmptyElement();
        return xml;
    }
}
