package stubs.xmpp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.snyc.packet.Fin;
import org.jivesoftware.smackx.snyc.packet.MessageVersion;
import org.jivesoftware.smackx.snyc.packet.OfflineMsgAmount;
import org.jivesoftware.smackx.snyc.packet.OfflineMsgPage;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stands in for the chat server of imsmacklib (XmppImService, OfflineSyncManager): a small XMPP server
 * on localhost, domain "sx", plain TCP (the client runs with SecurityMode.disabled), SASL PLAIN against
 * the users added with {@link #addUser}, resource bind, session, an empty roster, presence.
 * Messages between users are routed as they came (properties extension kept), stamped with a sequence
 * number, the rising millisecond time of routing ({@link MessageVersion}) and kept for the offline sync until acknowledged; the sender gets at
 * once an ack {@code <message from="sx" id="same id"/>}. The offline sync answers
 * {@link OfflineMsgAmount}, {@link OfflineMsgPage} and {@link Fin} (XML in org.jivesoftware.smackx.snyc.packet).
 */
public class XmppServer {

    public static final String DOMAIN = "sx";

    private static final String NS_CLIENT = "jabber:client";
    private static final String NS_SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    private static final String NS_BIND = "urn:ietf:params:xml:ns:xmpp-bind";
    private static final String NS_SESSION = "urn:ietf:params:xml:ns:xmpp-session";
    private static final String NS_SYNC = OfflineMsgAmount.NAMESPACE;

    private final Map<String, String> users = new HashMap<>();
    /** user name -> its connection, once bound */
    private final Map<String, Session> online = new HashMap<>();
    /** user name -> messages not yet acknowledged, oldest first */
    private final Map<String, List<Stored>> store = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    /** the last sequence number stamped on a message (a millisecond time) */
    private long sequence;
    private ServerSocket serverSocket;
    private volatile boolean acks = true;

    public synchronized void addUser(String name, String password) {
        users.put(name, password);
    }

    /**
     * With false the server keeps back the acks of sent messages, so the senders time out.
     */
    public void setAcks(boolean acks) {
        this.acks = acks;
    }

    public void start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "xmpp-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getHost() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        List<Session> open;
        synchronized (this) {
            open = new ArrayList<>(sessions);
        }
        for (Session session : open) {
            try {
                session.send("</stream:stream>");
            } catch (IOException e) {
                // already closed
            }
            session.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Session session = new Session(serverSocket.accept());
                synchronized (this) {
                    sessions.add(session);
                }
                Thread thread = new Thread(session, "xmpp-stub-session");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            // server socket closed by stop()
        }
    }

    private static final class Stored {
        final long version;
        final El message;

        Stored(long version, El message) {
            this.version = version;
            this.message = message;
        }
    }

    /** One client connection: its stream, login state and presence. */
    private final class Session implements Runnable {
        private final Socket socket;
        private Writer out;
        private String user;
        private String jid;
        private volatile boolean available;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                XmlPullParser parser = openStream(in);
                while (parser != null) {
                    int event = parser.next();
                    if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                        // </stream:stream>
                        send("</stream:stream>");
                        break;
                    }
                    if (event == XmlPullParser.START_TAG) {
                        El stanza = El.read(parser);
                        if (handle(stanza)) {
                            parser = openStream(in);
                        }
                    }
                }
            } catch (Exception e) {
                // connection closed
            } finally {
                close();
            }
        }

        /** Reads the client's stream header and answers with ours and the features of this step. */
        private XmlPullParser openStream(Reader in) throws Exception {
            XmlPullParser parser = PacketParserUtils.newXmppParser(in);
            int event;
            do {
                event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return null;
                }
            } while (event != XmlPullParser.START_TAG || !"stream".equals(parser.getName()));
            String features = user == null
                    ? "<mechanisms xmlns='" + NS_SASL + "'><mechanism>PLAIN</mechanism></mechanisms>"
                    : "<bind xmlns='" + NS_BIND + "'/><session xmlns='" + NS_SESSION + "'/>";
            send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='" + NS_CLIENT
                    + "' xmlns:stream='http://etherx.jabber.org/streams' from='" + DOMAIN + "' id='"
                    + Long.toHexString(System.nanoTime()) + "' version='1.0' xml:lang='en'><stream:features>"
                    + features + "</stream:features>");
            return parser;
        }

        /** @return true when the stream restarts (after SASL success) */
        private boolean handle(El stanza) throws IOException {
            if ("auth".equals(stanza.name) && NS_SASL.equals(stanza.ns)) {
                return authenticate(stanza);
            }
            if (user == null) {
                send("<failure xmlns='" + NS_SASL + "'><not-authorized/></failure>");
                return false;
            }
            switch (stanza.name) {
                case "iq":
                    iq(stanza);
                    break;
                case "presence":
                    presence(stanza);
                    break;
                case "message":
                    message(stanza);
                    break;
                default:
                    break;
            }
            return false;
        }

        private boolean authenticate(El auth) throws IOException {
            String[] parts = new String[0];
            try {
                parts = new String(Base64.getDecoder().decode(auth.text().trim()), StandardCharsets.UTF_8).split("\u0000", -1);
            } catch (IllegalArgumentException e) {
                // not base64: refused below
            }
            String name = parts.length == 3 ? parts[1] : null;
            String password;
            synchronized (XmppServer.this) {
                password = users.get(name);
            }
            if ("PLAIN".equals(auth.attrs.get("mechanism")) && password != null && password.equals(parts[2])) {
                user = name;
                send("<success xmlns='" + NS_SASL + "'/>");
                return true;
            }
            send("<failure xmlns='" + NS_SASL + "'><not-authorized/></failure>");
            return false;
        }

        private void iq(El iq) throws IOException {
            String type = iq.attrs.get("type");
            String id = iq.attrs.get("id");
            El query = iq.firstChild();
            if (!"get".equals(type) && !"set".equals(type) || query == null) {
                return;
            }
            String result = "<iq type='result' id='" + esc(id) + "'" + (jid == null ? "" : " to='" + esc(jid) + "'")
                    + " from='" + DOMAIN + "'";
            if ("bind".equals(query.name) && NS_BIND.equals(query.ns)) {
                El resource = query.child("resource");
                jid = user + "@" + DOMAIN + "/" + (resource == null || resource.text().isEmpty() ? "stub" : resource.text());
                Session previous;
                synchronized (XmppServer.this) {
                    previous = online.put(user, this);
                }
                if (previous != null && previous != this) {
                    previous.close();
                }
                send("<iq type='result' id='" + esc(id) + "'><bind xmlns='" + NS_BIND + "'><jid>" + esc(jid)
                        + "</jid></bind></iq>");
            } else if (NS_SYNC.equals(query.ns) && OfflineMsgAmount.ELEMENT.equals(query.name)) {
                int amount;
                synchronized (XmppServer.this) {
                    amount = stored(user).size();
                }
                send(result + "><" + OfflineMsgAmount.ELEMENT + " xmlns='" + NS_SYNC + "'>" + amount + "</"
                        + OfflineMsgAmount.ELEMENT + "></iq>");
            } else if (NS_SYNC.equals(query.ns) && OfflineMsgPage.ELEMENT.equals(query.name)) {
                long version = number(query.attrs.get("version"), 0);
                long limit = number(query.attrs.get("limit"), 30);
                StringBuilder page = new StringBuilder(result).append("><").append(OfflineMsgPage.ELEMENT)
                        .append(" xmlns='").append(NS_SYNC).append("'>");
                synchronized (XmppServer.this) {
                    // everything up to the requested version is acknowledged
                    List<Stored> messages = stored(user);
                    messages.removeIf(stored -> stored.version <= version);
                    for (int i = 0; i < messages.size() && i < limit; i++) {
                        page.append(messages.get(i).message.xml(NS_SYNC));
                    }
                }
                send(page.append("</").append(OfflineMsgPage.ELEMENT).append("></iq>").toString());
            } else if (NS_SYNC.equals(query.ns) && Fin.ELEMENT.equals(query.name)) {
                long version = number(query.attrs.get("version"), -1);
                synchronized (XmppServer.this) {
                    stored(user).removeIf(stored -> stored.version == version);
                }
                send(result + "/>");
            } else if ("jabber:iq:roster".equals(query.ns)) {
                send(result + "><query xmlns='jabber:iq:roster'/></iq>");
            } else if (NS_SESSION.equals(query.ns) || "urn:xmpp:ping".equals(query.ns)) {
                send(result + "/>");
            } else {
                send("<iq type='error' id='" + esc(id) + "' from='" + DOMAIN + "'><error type='cancel'>"
                        + "<service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        }

        private void presence(El presence) {
            if (presence.attrs.get("to") == null) {
                String type = presence.attrs.get("type");
                available = type == null || "available".equals(type);
            }
        }

        private void message(El message) throws IOException {
            String to = message.attrs.get("to");
            String id = message.attrs.get("id");
            if (to == null || jid == null || "error".equals(message.attrs.get("type"))) {
                return;
            }
            String bare = to.contains("/") ? to.substring(0, to.indexOf('/')) : to;
            if (bare.endsWith("@" + DOMAIN)) {
                String recipient = bare.substring(0, bare.length() - DOMAIN.length() - 1);
                message.attrs.put("from", jid);
                message.children.removeIf(child -> child instanceof El && MessageVersion.ELEMENT.equals(((El) child).name)
                        && NS_SYNC.equals(((El) child).ns));
                synchronized (XmppServer.this) {
                    // stamped, stored and sent under one lock, so each recipient sees the numbers in order
                    // the client keeps a version as the message's time: the millisecond clock, kept rising
                    long version = sequence = Math.max(sequence + 1, System.currentTimeMillis());
                    El stamp = new El(MessageVersion.ELEMENT, NS_SYNC);
                    stamp.children.add(Long.toString(version));
                    message.children.add(stamp);
                    stored(recipient).add(new Stored(version, message));
                    Session live = online.get(recipient);
                    if (live != null && live.available) {
                        try {
                            live.send(message.xml(NS_CLIENT));
                        } catch (IOException e) {
                            // kept in the store for the recipient's next sync
                            live.close();
                        }
                    }
                }
            }
            if (id != null && acks) {
                send("<message from='" + DOMAIN + "' to='" + esc(jid) + "' id='" + esc(id) + "'/>");
            }
        }

        synchronized void send(String xml) throws IOException {
            if (out == null) {
                throw new IOException("stream not open");
            }
            out.write(xml);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            synchronized (XmppServer.this) {
                sessions.remove(this);
                if (user != null && online.get(user) == this) {
                    online.remove(user);
                }
            }
        }
    }

    private List<Stored> stored(String user) {
        return store.computeIfAbsent(user, name -> new ArrayList<>());
    }

    private static long number(String value, long otherwise) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /** A parsed element: name, namespace, plain attributes and children (El or text). */
    static final class El {
        final String name;
        final String ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Object> children = new ArrayList<>();

        El(String name, String ns) {
            this.name = name;
            this.ns = ns;
        }

        /** Reads the element at the parser's START_TAG up to its END_TAG. */
        static El read(XmlPullParser parser) throws Exception {
            El el = new El(parser.getName(), parser.getNamespace());
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                String attrNs = parser.getAttributeNamespace(i);
                if (attrNs == null || attrNs.isEmpty()) {
                    el.attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                } else if ("http://www.w3.org/XML/1998/namespace".equals(attrNs)) {
                    el.attrs.put("xml:" + parser.getAttributeName(i), parser.getAttributeValue(i));
                }
            }
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    el.children.add(read(parser));
                } else if (event == XmlPullParser.TEXT) {
                    el.children.add(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    return el;
                }
            }
        }

        El firstChild() {
            for (Object child : children) {
                if (child instanceof El) {
                    return (El) child;
                }
            }
            return null;
        }

        El child(String childName) {
            for (Object child : children) {
                if (child instanceof El && ((El) child).name.equals(childName)) {
                    return (El) child;
                }
            }
            return null;
        }

        String text() {
            StringBuilder text = new StringBuilder();
            for (Object child : children) {
                if (child instanceof String) {
                    text.append(child);
                }
            }
            return text.toString();
        }

        /** Serialises the element; xmlns is written where it differs from the enclosing one. */
        String xml(String parentNs) {
            StringBuilder xml = new StringBuilder("<").append(name);
            if (!ns.equals(parentNs)) {
                xml.append(" xmlns='").append(esc(ns)).append("'");
            }
            for (Map.Entry<String, String> attr : attrs.entrySet()) {
                xml.append(' ').append(attr.getKey()).append("='").append(esc(attr.getValue())).append("'");
            }
            if (children.isEmpty()) {
                return xml.append("/>").toString();
            }
            xml.append('>');
            for (Object child : children) {
                xml.append(child instanceof El ? ((El) child).xml(ns) : esc((String) child));
            }
            return xml.append("</").append(name).append('>').toString();
        }
    }
}
