/*
 * Holds the offline message count the server returns. Its Provider builds the object from the
 * answer, and getIQChildElementBuilder writes the count back out as element text.
 */
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * 离线消息数量
 * The server's answer to {@link OfflineMsgAmount}:
 * {@code <iq type="result"><amount xmlns="urn:x:sync">3</amount></iq>}
 */
public class OMAmount extends IQ {

    /**
     * Kept as the trimmed text from the answer, so callers parse it themselves.
     */
    private final String amount;

    public OMAmount(String amount) {
        super(OfflineMsgAmount.ELEMENT, OfflineMsgAmount.NAMESPACE);
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the opening tag, so the count becomes element text instead of an empty element.
        xml.rightAngleBracket();
        xml.escape(amount);
        return xml;
    }

    public static class Provider extends IQProvider<OMAmount> {
        @Override
        public OMAmount parse(XmlPullParser parser, int initialDepth) throws Exception {
            // nextText reads the text up to the amount end tag, and trim drops the surrounding
            // whitespace, so " 3 " gives "3".
            return new OMAmount(parser.nextText().trim());
        }
    }
}
