/*
 * Robolectric tests that run the app's SmackService and ImClient against an in-process XmppServer.
 * Before each test the server starts with two accounts, XmppImService's static host and port are
 * pointed at it, and a MessageStore listener puts every received or loaded ChatMessage into one
 * queue. Teardown undoes these steps in reverse order. Peer connections from connect send chat
 * stanzas through send, while loginApp stores the account and starts the service. Every wait loop
 * idles Robolectric's main looper between short polls, so work queued on that looper runs and can
 * fill the queues.
 */
package com.veltabex.lib.imsmacklib.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.veltabex.lib.imsmacklib.a.dao.UserAccountDao;
import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.imlib.listener.RosterListener;
import com.veltabex.lib.imsmacklib.manager.AccountManager;
import com.veltabex.lib.imsmacklib.manager.MessageStore;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.event.ContactRequest;
import com.veltabex.lib.imsmacklib.message.ContactInfo;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.veltabex.lib.imsmacklib.message.content.GoodsMessage;
import com.veltabex.lib.imsmacklib.message.content.TextMessage;
import com.veltabex.lib.imsmacklib.model.ErrorStatus;
import com.veltabex.lib.imsmacklib.model.ImageListResult;
import com.veltabex.lib.imsmacklib.model.LoginCredentials;
import com.veltabex.lib.imsmacklib.model.ResponseStatus;
import com.zenvirix.modules.smack.util.ChatNameUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaIdFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;
import org.jivesoftware.smackx.snyc.packet.MessageVersion;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.xmpp.XmppServer;

/**
 * The app's XMPP client (SmackService, ImClient, XmppImService, OfflineSyncManager) against the
 * stand-in server: user 1 is the app, user 2 a plain Smack connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmppChatTest {

    private XmppServer server;
    private ServiceController<SmackService> service;
    /**
     * These are peer connections opened by connect; stop disconnects each one.
     */
    private final List<XMPPTCPConnection> others = new ArrayList<>();
    /**
     * Received fills this with both live and bulk-loaded messages; tests read it through poll.
     */
    private final BlockingQueue<ChatMessage> received = new LinkedBlockingQueue<>();
    private final RosterListener store = new Received();

    @Before
    public void startServer() throws Exception {
        server = new XmppServer();
        server.start();
        // Each account's password is the chat key built from the same id, which connect and
        // loginApp use when logging in.
        server.addUser("jtd1", ChatNameUtils.buildChatKey("1"));
        server.addUser("jtd2", ChatNameUtils.buildChatKey("2"));
        // These are static fields, set before any service starts, so the service connects to this
        // server.
        XmppImService.host = server.getHost();
        XmppImService.port = server.getPort();
        // Registered on the instance getInstance returns; stop removes it so the next test's
        // listener doesn't sit beside it.
        MessageStore.getInstance().addListener(store);
    }

    @After
    public void stop() throws Exception {
        MessageStore.getInstance().removeListener(store);
        if (service != null) {
            service.destroy();
            // Waits for ImClient to report DISCONNECTED before the server stops, so the next
            // test's login starts from a closed connection.
            waitFor(() -> ImClient.getInstance().getState() == ConnectionState.DISCONNECTED);
        }
        for (XMPPTCPConnection c : others) {
            c.disconnect();
        }
        server.stop();
    }

    @Test
    public void twoUsersExchangeTextAndAGoodsCard() throws Exception {
        XMPPTCPConnection other = connect("2");
        BlockingQueue<Stanza> toOther = new LinkedBlockingQueue<>();
        // A synchronous listener records every message stanza the peer receives, so the goods card
        // can be checked as it arrived.
        other.addSyncStanzaListener(toOther::add, StanzaTypeFilter.MESSAGE);
        loginApp();

        // The peer sends media type "11" with a JSON body of type "0"; the app must turn this into
        // a TextMessage from user 2.
        send(other, "m-a", "11", "{\"type\":\"0\",\"msg_id\":\"m-a\",\"content\":\"你好\"}");
        ChatMessage in = poll();
        assertEquals("2", in.getTargetId());
        assertEquals("你好", ((TextMessage) in.getMessage()).getContent());

        ChatMessage card = outgoing(new GoodsMessage("{\"goods_id\":\"88\",\"goods_name\":\"刹车片\",\"goods_img\":\"g.png\",\"goods_price\":\"99.00\"}"));
        BlockingQueue<ChatMessage> sent = new LinkedBlockingQueue<>();
        ImClient.getInstance().sendMessageWithListener(card, new Sent(sent));
        // onSendSuccess has to fire within the 8 s poll before the peer's side is checked.
        assertNotNull("send acknowledged", pollOf(sent));
        Message got;
        // Message stanzas without a body are skipped. A null from the 5 s poll ends the loop, and
        // the assertNotNull below then fails.
        do {
            got = (Message) toOther.poll(5, TimeUnit.SECONDS);
        } while (got != null && got.getBody() == null);
        assertNotNull(got);
        // The app puts its metadata in Jive properties: media type "3" for the goods card and its
        // own id "1" as the sender.
        JivePropertiesExtension props = (JivePropertiesExtension) got.getExtension("properties", JivePropertiesExtension.NAMESPACE);
        assertEquals("3", props.getProperty("msgMediaType"));
        assertEquals("1", props.getProperty("senderID"));
        assertTrue(got.getBody().contains("刹车片"));
        assertEquals(ChatMessage.SendState.SEND, card.getSendState());
    }

    @Test
    public void aReceivedMessageKeepsTheSendersSex() throws Exception {
        XMPPTCPConnection other = connect("2");
        loginApp();
        send(other, "m-s", "11", "{\"type\":\"0\",\"msg_id\":\"m-s\",\"content\":\"在吗\"}");
        // The senderSex property "2" set in send has to end up in the ChatMessage's sender info.
        assertEquals("2", poll().getSenderInfo().getSex());
    }

    @Test
    public void messagesSentWhileOfflineArriveAtTheNextLoginInOrder() throws Exception {
        XMPPTCPConnection other = connect("2");
        // All three are sent before the app logs in, and send waits for the server's reply to each
        // before the next goes out.
        for (int i = 1; i <= 3; i++) {
            send(other, "off-" + i, "11", "{\"type\":\"0\",\"msg_id\":\"off-" + i + "\",\"content\":\"离线" + i + "\"}");
        }
        loginApp();

        List<String> texts = new ArrayList<>();
        long last = -1;
        long deadline = System.currentTimeMillis() + 10000;
        // The loop stops at three messages or after 10 s; the equality check below then reports
        // whatever arrived.
        while (texts.size() < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            ChatMessage m = received.poll(100, TimeUnit.MILLISECONDS);
            if (m != null) {
                texts.add(((TextMessage) m.getMessage()).getContent());
                // Each message's long value must be greater than the one before, starting above
                // -1, so arrival order and sequence are checked together.
                long version = m.getTextAsLong();
                assertTrue("sequence rises", version > last);
                last = version;
            }
        }
        assertEquals(List.of("离线1", "离线2", "离线3"), texts);
    }

    @Test
    public void aMessageWithoutAckFailsAfterTheReplyTimeout() throws Exception {
        connect("2");
        loginApp();
        // Turned off after login, so only sends made from here on get no acknowledgement.
        server.setAcks(false);
        ChatMessage text = outgoing(new TextMessage("{\"type\":\"0\",\"msg_id\":\"x\",\"content\":\"在吗\"}"));
        BlockingQueue<ChatMessage> failed = new LinkedBlockingQueue<>();
        ImClient.getInstance().sendMessageWithListener(text, new MessageCallback() {
            @Override
            public void onForward(ChatMessage message) {
            }

            @Override
            public void onSending(ChatMessage message) {
            }

            @Override
            public void onSendSuccess(ChatMessage message) {
            }

            @Override
            public void onSendError(ChatMessage message, int status) {
                assertEquals(ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode(), status);
                failed.add(message);
            }
        });
        long start = System.currentTimeMillis();
        // Waits up to 12 s for onSendError. The next line requires at least 5 s to have passed, so
        // a failure reported at once doesn't satisfy the test.
        assertNotNull("failed after the time-out", pollOf(failed, 12000));
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertEquals(ChatMessage.SendState.FAILED, text.getSendState());
    }

    @Test
    public void theAccountDatabaseOpensOnceTheChatAccountIsSet() {
        // No server or login is needed: setting the account alone must open the account database.
        AccountManager.getInstance().setAccount(RuntimeEnvironment.getApplication(), "1", new LoginCredentials());
        assertNotNull("account database opened", UserAccountDao.getInstance().loadAccount());
        AccountManager.getInstance().clearAccount();
    }

    private void loginApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginCredentials credentials = new LoginCredentials();
        credentials.setUsername("1");
        // The password and token match the pair registered in startServer for account 1.
        credentials.setPassword(ChatNameUtils.addJtdPrefix("1"));
        credentials.setToken(ChatNameUtils.buildChatKey("1"));
        AccountManager.getInstance().setAccount(app, "1", credentials);
        // startCommand(0, 1) passes no flags and start id 1; the test then waits up to 10 s for
        // CONNECTED.
        service = Robolectric.buildService(SmackService.class).create().startCommand(0, 1);
        waitFor(() -> ImClient.getInstance().getState() == ConnectionState.CONNECTED);
    }

    /**
     * Builds an outgoing message from user 1 ("A", sex "0") to user 2 ("B") carrying the given
     * content; the send tests read its send state afterwards.
     */
    private ChatMessage outgoing(com.veltabex.lib.imsmacklib.message.Message2 content) {
        ChatMessage message = ChatMessage.createOutgoing();
        message.setContent(content);
        message.setTargetUser(new UserInfo("2", "B", ChatNameUtils.addJtdPrefix("2"), ""));
        ContactInfo self = new ContactInfo();
        self.setId("1");
        self.setName("A");
        self.setAvatar("");
        self.setSex("0");
        message.setSelfInfo(self);
        return message;
    }

    private XMPPTCPConnection connect(String userId) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHostAddress(InetAddress.getByName(server.getHost())).setPort(server.getPort())
                .setXmppDomain("sx").setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setSendPresence(false).setResource("app").build());
        c.connect();
        c.login(ChatNameUtils.addJtdPrefix(userId), ChatNameUtils.buildChatKey(userId));
        c.sendStanza(new Presence(Presence.Type.available));
        // Kept so that stop can disconnect it.
        others.add(c);
        return c;
    }

    private void send(XMPPTCPConnection from, String id, String mediaType, String body) throws Exception {
        // Always a chat stanza to jtd1@sx, whose stanza id equals the msgID property.
        Message m = new Message(JidCreate.entityBareFrom("jtd1@sx"), Message.Type.chat);
        m.setStanzaId(id);
        m.setBody(body);
        JivePropertiesExtension ext = new JivePropertiesExtension();
        ext.setProperty("msgID", id);
        ext.setProperty("msgMediaType", mediaType);
        ext.setProperty("senderID", "2");
        ext.setProperty("senderNickName", "B");
        ext.setProperty("senderSex", "2");
        m.addExtension(ext);
        CompletableFuture<Stanza> ack = new CompletableFuture<>();
        // Waits for the server's reply stanza with the same id. If no reply arrives within 6 s,
        // get throws TimeoutException and the test fails.
        from.sendStanzaWithResponseCallback(m, new StanzaIdFilter(id), ack::complete, ack::completeExceptionally);
        ack.get(6, TimeUnit.SECONDS);
    }

    private ChatMessage poll() throws InterruptedException {
        return pollOf(received);
    }

    private static <T> T pollOf(BlockingQueue<T> queue) throws InterruptedException {
        // The default wait is 8 s.
        return pollOf(queue, 8000);
    }

    private static <T> T pollOf(BlockingQueue<T> queue, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Short 50 ms polls leave time to idle the main looper again. A null returned after
            // the deadline is left for the caller to assert.
            T t = queue.poll(50, TimeUnit.MILLISECONDS);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Checks the condition every 20 ms for up to 10 s, then asserts it once more, so a timeout
        // fails with the condition still false.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private class Received implements RosterListener {
        @Override
        public void onMessageReceived(ChatMessage message) {
            received.add(message);
        }

        @Override
        public void onMessagesLoaded(Map<String, List<ChatMessage>> roster) {
            // Bulk-loaded messages join the same queue list by list. Order within a list is kept,
            // while order between lists follows the map's iteration.
            for (List<ChatMessage> messages : roster.values()) {
                received.addAll(messages);
            }
        }

        @Override
        public void onResponseStatus(ResponseStatus responseStatus) {
        }

        @Override
        public void onErrorStatus(ErrorStatus errorStatus) {
        }

        @Override
        public void onContactRequest(ContactRequest request) {
        }

        @Override
        public void onImageListResult(ImageListResult imageListResult) {
        }

        @Override
        public void onMessageUpdated(ChatMessage message) {
        }

        @Override
        public void onMessageSent(ChatMessage message) {
        }
    }

    /**
     * Collects only successful sends; progress and error callbacks are ignored.
     */
    private static class Sent implements MessageCallback {
        private final BlockingQueue<ChatMessage> sent;

        Sent(BlockingQueue<ChatMessage> sent) {
            this.sent = sent;
        }

        @Override
        public void onForward(ChatMessage message) {
        }

        @Override
        public void onSending(ChatMessage message) {
        }

        @Override
        public void onSendSuccess(ChatMessage message) {
            sent.add(message);
        }

        @Override
        public void onSendError(ChatMessage message, int status) {
        }
    }
}
