/*
 * Reads the sync sequence number off a received message stanza; it is a static helper, not a
 * packet type.
 */
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;

/**
 * 消息序号
 * The sequence number the server stamps on every message it delivers, live or in an
 * {@link OfflineMessageItems} page: {@code <version xmlns="urn:x:sync">12</version>}.
 * Smack parses it as a {@link StandardExtensionElement}.
 */
public final class MessageVersion {

    public static final String ELEMENT = "version";

    /**
     * @return the message's sequence number, or null when the server stamped none
     */
    public static String from(Message message) {
        // Looked up by element name and the sync namespace, so a version element in any other
        // namespace is ignored; the text is returned untrimmed and unparsed.
        StandardExtensionElement version = message.getExtension(ELEMENT, OfflineMsgAmount.NAMESPACE);
        return version == null ? null : version.getText();
    }
}
