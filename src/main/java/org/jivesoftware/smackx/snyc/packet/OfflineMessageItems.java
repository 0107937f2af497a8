/*
 * Carries one page of offline messages. The Provider, which OfflineMsgPage registers, reads the
 * page element into a list of full Message stanzas. getOfflineMessageItems and getCount expose
 * that list, and getIQChildElementBuilder writes the same stanzas back out.
 */
package org.jivesoftware.smackx.snyc.packet;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * 一页离线消息
 * The server's answer to {@link OfflineMsgPage}: the full message stanzas, oldest first, each with
 * its {@link MessageVersion}; an empty page ends the sync.
 * {@code <iq type="result"><page xmlns="urn:x:sync"><message xmlns="jabber:client" ...>...</message>...</page></iq>}
 */
public class OfflineMessageItems extends IQ {

    private final List<Message> offlineMessageItems;

    public OfflineMessageItems(List<Message> offlineMessageItems) {
        super(OfflineMsgPage.ELEMENT, OfflineMsgAmount.NAMESPACE);
        this.offlineMessageItems = offlineMessageItems;
    }

    public int getCount() {
        return offlineMessageItems.size();
    }

    public List<Message> getOfflineMessageItems() {
        return offlineMessageItems;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        for (Message message : offlineMessageItems) {
            // Each message is serialized whole and in list order, so the written XML mirrors the
            // parsed page.
            xml.append(message.toXML());
        }
        return xml;
    }

    public static class Provider extends IQProvider<OfflineMessageItems> {
        @Override
        public OfflineMessageItems parse(XmlPullParser parser, int initialDepth) throws Exception {
            List<Message> messages = new ArrayList<>();
            // Reads the page event by event until its closing tag, and steps over any element that
            // is not a message without reading it.
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG && Message.ELEMENT.equals(parser.getName())) {
                    // parseMessage consumes the whole message element up to its end tag, so the
                    // message's children never reach this loop as separate events.
                    messages.add(PacketParserUtils.parseMessage(parser));
                } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    return new OfflineMessageItems(messages);
                }
            }
        }
    }
}
