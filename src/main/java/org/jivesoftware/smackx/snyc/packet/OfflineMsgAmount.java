/*
 * Builds the get request for the offline message count as an empty amount element, and defines the
 * namespace that every sync packet shares.
 */
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * 请求离线消息数量
 * Asks the server how many offline messages wait: {@code <iq type="get"><amount xmlns="urn:x:sync"/></iq>},
 * answered by {@link OMAmount}.
 */
public class OfflineMsgAmount extends IQ {

    public static final String ELEMENT = "amount";
    /**
     * Namespace of every packet of the offline sync
     */
    public static final String NAMESPACE = "urn:x:sync";

    static {
        // the answer carries the same element, registered before the first request goes out
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new OMAmount.Provider());
    }

    /**
     * The type stays IQ's default of get, which is what this request needs.
     */
    public OfflineMsgAmount() {
        super(ELEMENT, NAMESPACE);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the element at once, so the request carries no content.
        xml.setEmptyElement();
        return xml;
    }
}
