/*
 * Builds the paged request for offline messages, with limit and version as optional attributes.
 * Loading the class registers the provider that turns the answer into OfflineMessageItems.
 */
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * 分页拉取离线消息
 * Asks for the next page of offline messages after the last acknowledged sequence number
 * ("0" = from the start): {@code <iq type="get"><page xmlns="urn:x:sync" limit="30" version="0"/></iq>},
 * answered by {@link OfflineMessageItems}. The server drops the messages up to that version.
 */
public class OfflineMsgPage extends IQ {

    public static final String ELEMENT = "page";

    static {
        // the answer carries the same element, registered before the first request goes out
        ProviderManager.addIQProvider(ELEMENT, OfflineMsgAmount.NAMESPACE, new OfflineMessageItems.Provider());
    }

    /**
     * Both are written as the texts they are given, and nothing checks that they are numeric.
     */
    private String limit;
    private String version;

    public OfflineMsgPage() {
        super(ELEMENT, OfflineMsgAmount.NAMESPACE);
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // optAttribute leaves out an attribute whose value is null, so an unset limit or version
        // is simply absent from the request.
        xml.optAttribute("limit", limit);
        xml.optAttribute("version", version);
        xml.setEmptyElement();
        return xml;
    }
}
