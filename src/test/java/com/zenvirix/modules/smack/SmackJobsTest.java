/*
 * Runs chat conversations between the app's client and a second XMPP client playing the salesman,
 * both on the stub XMPP server. setUp registers accounts 1001, 1002 and 1003 and sets the buyer's
 * chat account the way login does. It starts SmackService and waits for ImClient to report
 * CONNECTED, then connects the salesman, whose incoming message stanzas collect in toSalesman.
 * Tests send stanzas addressed to 1001, wait for MessageListActivity to show them, and drive
 * ConversationActivity. tearDown destroys activities first, then disconnects the extra connections
 * and the service, and waits for DISCONNECTED so the next test starts offline.
 */
package com.zenvirix.modules.smack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.veltabex.lib.imsmacklib.imlib.ConnectionState;
import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.imlib.SmackService;
import com.veltabex.lib.imsmacklib.manager.AccountManager;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.UserInfo;
import com.zenvirix.jiaotadian.ui.smack.MessageListActivity;
import com.zenvirix.modules.smack.util.ChatNameUtils;

import com.veltabex.lib.imsmacklib.message.ChatSession;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaIdFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.xmpp.XmppServer;

/**
 * XMPP conversations: a salesman writes to the logged-in buyer over stubs/xmpp; the
 * buyer's message centre lists the conversation, opens it and answers.
 */
@RunWith(RobolectricTestRunner.class)
// a phone-sized screen: the chat rows are tall and the answer comes below the first one
@Config(qualifiers = "w360dp-h740dp")
public class SmackJobsTest {
    private ServiceController<SmackService> service;
    private XMPPTCPConnection salesman;
    /**
     * Every connection made by connect(), including those opened inside tests, so tearDown can
     * disconnect them all.
     */
    private final List<XMPPTCPConnection> connections = new ArrayList<>();
    /**
     * Null unless a test built the screen; tearDown destroys only non-null screens, so a test that
     * destroys one itself must set the field to null.
     */
    private ActivityController<MessageListActivity> list;
    private ActivityController<ConversationActivity> conversation;
    /**
     * Filled on Smack's reader thread by the sync listener and drained on the test thread with
     * poll, which is why it is a thread-safe queue.
     */
    private final BlockingQueue<Stanza> toSalesman = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        UserInfo buyer = AppTestSupport.login(AppTestSupport.BUYER);
        XmppServer xmpp = AppTestSupport.xmpp();
        // Each account's password is buildChatKey of its id, the same pair connect() later logs in
        // with.
        xmpp.addUser(ChatNameUtils.addJtdPrefix("1001"), ChatNameUtils.buildChatKey("1001"));
        xmpp.addUser(ChatNameUtils.addJtdPrefix("1003"), ChatNameUtils.buildChatKey("1003"));
        xmpp.addUser(ChatNameUtils.addJtdPrefix("1002"), ChatNameUtils.buildChatKey("1002"));
        // what LoginActivity.finishLogin does for the chat
        AccountManager.getInstance().setAccount(AppTestSupport.app(), buyer.getUserId(), buyer.toImUser());
        // Flags 0 and start id 1; the service is created and started as the system would after
        // login.
        service = Robolectric.buildService(SmackService.class).create().startCommand(0, 1);
        AppTestSupport.waitFor("chat connected", () -> ImClient.getInstance().getState() == ConnectionState.CONNECTED);

        salesman = connect("1003");
        // The listener is registered before any test sends, so the buyer's answer cannot arrive
        // before something is collecting it.
        salesman.addSyncStanzaListener(toSalesman::add, StanzaTypeFilter.MESSAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Order matters: screens are destroyed while the chat is still up, then the raw
        // connections close, then the service goes.
        if (conversation != null) {
            conversation.pause().stop().destroy();
        }
        if (list != null) {
            list.pause().stop().destroy();
        }
        for (XMPPTCPConnection c : connections) {
            c.disconnect();
        }
        service.destroy();
        AppTestSupport.waitFor("chat closed", () -> ImClient.getInstance().getState() == ConnectionState.DISCONNECTED);
    }

    @Test
    public void theBuyerReadsTheSalesmansTextInTheMessageCentreAndAnswers() throws Exception {
        sendToBuyer(salesman, "s-1", "刹车片到货了", "1003", "业务员小王");

        list = openMessageCentre("刹车片到货了");
        assertTrue(AppTestSupport.visibleTexts(list.get().getWindow().getDecorView()).contains("业务员小王"));
        // the message's time is when the server routed it, not the epoch
        assertFalse(AppTestSupport.visibleTexts(list.get().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("1970")));

        ListView rows = list.get().findViewById(R.id.listview);
        // Position 0 is the connection-state header (see titleAt), so 1 is the only conversation
        // row.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), opened.getComponent().getClassName());
        conversation = Robolectric.buildActivity(ConversationActivity.class, opened).setup();
        AppTestSupport.waitFor("history shown",
                () -> AppTestSupport.visibleTexts(conversation.get().getWindow().getDecorView()).contains("刹车片到货了"));
        assertFalse(AppTestSupport.visibleTexts(conversation.get().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("1970")));

        EditText input = conversation.get().findViewById(R.id.input_text);
        input.setText("好的，明天来拿");
        conversation.get().findViewById(R.id.input_submit).performClick();
        // The answer leaves over the app's own connection, so the loop alternates idling the main
        // looper with 50 ms polls of the queue for up to 8 s. Stanzas without a body are skipped.
        Message answer = null;
        long deadline = System.currentTimeMillis() + 8000;
        while (answer == null && System.currentTimeMillis() < deadline) {
            AppTestSupport.idle();
            Stanza s = toSalesman.poll(50, TimeUnit.MILLISECONDS);
            if (s instanceof Message && ((Message) s).getBody() != null) {
                answer = (Message) s;
            }
        }
        assertNotNull("the salesman got the answer", answer);
        assertTrue(answer.getBody().contains("好的，明天来拿"));
        JivePropertiesExtension props = (JivePropertiesExtension) answer.getExtension("properties", JivePropertiesExtension.NAMESPACE);
        // The app tags its outgoing message with the buyer's id 1001, which is how the other side
        // tells who sent it.
        assertEquals("1001", props.getProperty("senderID"));
        AppTestSupport.waitFor("answer shown",
                () -> AppTestSupport.visibleTexts(conversation.get().getWindow().getDecorView()).contains("好的，明天来拿"));

        // the order dialog of a customer without orders shows its empty view, not a load failure
        conversation.get().findViewById(R.id.toggle_show_menu_panel2).performClick();
        // The order entry is found by its text, then its ancestors are climbed to the direct child
        // of an AdapterView, because performItemClick needs that row view and its position.
        AppTestSupport.waitFor("menu shown", () -> AppTestSupport.findText("订单") != null);
        View cell = AppTestSupport.findText("订单");
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> menu = (AdapterView<?>) cell.getParent();
        menu.performItemClick(cell, menu.getPositionForView(cell), 0);
        // each of the five order tabs answers with its empty view
        AppTestSupport.waitFor("no orders", () -> Collections.frequency(AppTestSupport.visibleTexts(), "暂时还没有订单喔") == 5);
        // the window is transparent: the sheet below its dim strip draws a box of its own over the conversation
        View pager = AppTestSupport.findText("暂时还没有订单喔").getRootView().findViewById(R.id.order_view_pager);
        assertNotNull(((View) pager.getParent()).getBackground());
        assertFalse(AppTestSupport.visibleTexts().toString().contains("加载失败"));
    }

    @Test
    public void theBuyerSeesAPictureNamedByAWordAndLeavesWithTheBackKey() throws Exception {
        // startServers yields the base the served image is reached from; the picture message's
        // body is JSON with its three URL keys all pointing at that image.
        String picture = AppTestSupport.startServers() + "img/car_exhaust.jpg";
        sendToBuyer(salesman, "s-1", "1", "{\"thumb_img_url\":\"" + picture + "\",\"big_img_url\":\"" + picture
                + "\",\"source_img_url\":\"" + picture + "\"}", "1003", "业务员小王");
        sendToBuyer(salesman, "s-2", "刹车片到货了", "1003", "业务员小王");
        list = openMessageCentre("刹车片到货了");
        ListView rows = list.get().findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        conversation = Robolectric.buildActivity(ConversationActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        AppTestSupport.waitFor("history shown",
                () -> AppTestSupport.visibleTexts(conversation.get().getWindow().getDecorView()).contains("刹车片到货了"));
        ListView messages = conversation.get().findViewById(R.id.listview);
        // Two items: the picture and the text, both from the salesman.
        assertEquals(2, messages.getAdapter().getCount());

        // Only ACTION_DOWN is dispatched, so the finishing check shows the screen acts on the back
        // key as soon as it goes down.
        conversation.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(conversation.get().isFinishing());
        // Destroyed here and set to null so tearDown does not destroy it a second time.
        conversation.pause().stop().destroy();
        conversation = null;
    }

    @Test
    public void aPinnedConversationStaysAboveNewerOnes() throws Exception {
        sendToBuyer(salesman, "s-1", "刹车片到货了", "1003", "业务员小王");
        // A second sender, opened through connect() so tearDown closes it too.
        sendToBuyer(connect("1002"), "b-1", "店铺上新了", "1002", "商家老张");
        list = openMessageCentre("刹车片到货了", "店铺上新了");
        ListView rows = list.get().findViewById(R.id.listview);
        // Unpinned, the newer conversation comes first, at position 1 after the header.
        assertEquals("商家老张", titleAt(rows, 1));

        // Position 2 is the salesman's older conversation; the long-click listener is called
        // directly to bring up the pin option.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(2), 2, 2);
        AppTestSupport.findText("置顶该会话").performClick();
        // The same ListView is re-read, so the reordering must happen in place without reopening
        // the screen.
        AppTestSupport.waitFor("pinned first", () -> "业务员小王".equals(titleAt(rows, 1)));

        // the pin is stored: the message centre opened again still lists it first
        list.pause().stop().destroy();
        list = openMessageCentre("刹车片到货了", "店铺上新了");
        assertEquals("业务员小王", titleAt(list.get().findViewById(R.id.listview), 1));
    }

    /**
     * Logs in with the id-derived name and key that setUp registered, with TLS disabled and the
     * stub server's host and port. Presence is sent by hand because setSendPresence(false) turns
     * off the automatic one.
     */
    private XMPPTCPConnection connect(String userId) throws Exception {
        XmppServer xmpp = AppTestSupport.xmpp();
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHostAddress(InetAddress.getByName(xmpp.getHost())).setPort(xmpp.getPort())
                .setXmppDomain(XmppServer.DOMAIN).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setSendPresence(false).setResource("app").build());
        c.connect();
        c.login(ChatNameUtils.addJtdPrefix(userId), ChatNameUtils.buildChatKey(userId));
        c.sendStanza(new Presence(Presence.Type.available));
        connections.add(c);
        return c;
    }

    /** A plain text (msgMediaType 0, as ConversationActivity sends it) from another user to the buyer. */
    private void sendToBuyer(XMPPTCPConnection from, String id, String text, String senderId, String nickName) throws Exception {
        sendToBuyer(from, id, "0", text, senderId, nickName);
    }

    /** A message of the given msgMediaType (1 a picture, its body the picture's URLs). */
    private void sendToBuyer(XMPPTCPConnection from, String id, String mediaType, String text, String senderId, String nickName) throws Exception {
        // Always addressed to 1001's bare JID, whatever connection sends it; the stanza id doubles
        // as the msgID property.
        Message m = new Message(JidCreate.entityBareFrom(ChatNameUtils.addJtdPrefix("1001") + "@" + XmppServer.DOMAIN), Message.Type.chat);
        m.setStanzaId(id);
        m.setBody(text);
        JivePropertiesExtension ext = new JivePropertiesExtension();
        ext.setProperty("msgID", id);
        ext.setProperty("msgMediaType", mediaType);
        ext.setProperty("senderID", senderId);
        ext.setProperty("senderNickName", nickName);
        m.addExtension(ext);
        CompletableFuture<Stanza> ack = new CompletableFuture<>();
        // The future completes when a stanza with the same id comes back, or fails on an error.
        // Waiting up to 6 s means the server has handled the message before the test opens the
        // list; a timeout throws and fails the test.
        from.sendStanzaWithResponseCallback(m, new StanzaIdFilter(id), ack::complete, ack::completeExceptionally);
        ack.get(6, TimeUnit.SECONDS);
    }

    /**
     * containsAll checks only that every text is visible, not the order of the rows.
     */
    private ActivityController<MessageListActivity> openMessageCentre(String... texts) {
        ActivityController<MessageListActivity> screen = Robolectric.buildActivity(MessageListActivity.class).setup();
        AppTestSupport.waitFor("conversations listed",
                () -> AppTestSupport.visibleTexts(screen.get().getWindow().getDecorView()).containsAll(List.of(texts)));
        return screen;
    }

    /** The name on the conversation row at a list position (0 is the connection-state header). */
    private static String titleAt(ListView rows, int position) {
        return ((ChatSession) rows.getItemAtPosition(position)).getTitle();
    }
}
