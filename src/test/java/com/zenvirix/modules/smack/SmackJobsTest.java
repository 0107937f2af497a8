package com.zenvirix.modules.smack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.net.InetAddress;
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
 * Job 37, XMPP conversations: a salesman writes to the logged-in buyer over stubs/xmpp; the
 * buyer's message centre lists the conversation, opens it and answers.
 */
@RunWith(RobolectricTestRunner.class)
// a phone-sized screen: the chat rows are tall and the answer comes below the first one
@Config(qualifiers = "w360dp-h740dp")
public class SmackJobsTest {
    private ServiceController<SmackService> service;
    private XMPPTCPConnection salesman;
    private ActivityController<MessageListActivity> list;
    private ActivityController<ConversationActivity> conversation;
    private final BlockingQueue<Stanza> toSalesman = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        UserInfo buyer = AppTestSupport.login(AppTestSupport.BUYER);
        XmppServer xmpp = AppTestSupport.xmpp();
        xmpp.addUser(ChatNameUtils.addJtdPrefix("1001"), ChatNameUtils.buildChatKey("1001"));
        xmpp.addUser(ChatNameUtils.addJtdPrefix("1003"), ChatNameUtils.buildChatKey("1003"));
        // what LoginActivity.finishLogin does for the chat
        AccountManager.getInstance().setAccount(AppTestSupport.app(), buyer.getUserId(), buyer.toImUser());
        service = Robolectric.buildService(SmackService.class).create().startCommand(0, 1);
        AppTestSupport.waitFor("chat connected", () -> ImClient.getInstance().getState() == ConnectionState.CONNECTED);

        salesman = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHostAddress(InetAddress.getByName(xmpp.getHost())).setPort(xmpp.getPort())
                .setXmppDomain(XmppServer.DOMAIN).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setSendPresence(false).setResource("app").build());
        salesman.connect();
        salesman.login(ChatNameUtils.addJtdPrefix("1003"), ChatNameUtils.buildChatKey("1003"));
        salesman.sendStanza(new Presence(Presence.Type.available));
        salesman.addSyncStanzaListener(toSalesman::add, StanzaTypeFilter.MESSAGE);
    }

    @After
    public void tearDown() throws Exception {
        if (conversation != null) {
            conversation.pause().stop().destroy();
        }
        if (list != null) {
            list.pause().stop().destroy();
        }
        salesman.disconnect();
        service.destroy();
        AppTestSupport.waitFor("chat closed", () -> ImClient.getInstance().getState() == ConnectionState.DISCONNECTED);
    }

    @Test
    public void theBuyerReadsTheSalesmansTextInTheMessageCentreAndAnswers() throws Exception {
        sendToBuyer("s-1", "刹车片到货了");

        list = Robolectric.buildActivity(MessageListActivity.class).setup();
        AppTestSupport.waitFor("conversation listed",
                () -> AppTestSupport.visibleTexts(list.get().getWindow().getDecorView()).contains("刹车片到货了"));
        assertTrue(AppTestSupport.visibleTexts(list.get().getWindow().getDecorView()).contains("业务员小王"));

        ListView rows = list.get().findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), opened.getComponent().getClassName());
        conversation = Robolectric.buildActivity(ConversationActivity.class, opened).setup();
        AppTestSupport.waitFor("history shown",
                () -> AppTestSupport.visibleTexts(conversation.get().getWindow().getDecorView()).contains("刹车片到货了"));

        EditText input = conversation.get().findViewById(R.id.input_text);
        input.setText("好的，明天来拿");
        conversation.get().findViewById(R.id.input_submit).performClick();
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
        assertEquals("1001", props.getProperty("senderID"));
        AppTestSupport.waitFor("answer shown",
                () -> AppTestSupport.visibleTexts(conversation.get().getWindow().getDecorView()).contains("好的，明天来拿"));
    }

    private void sendToBuyer(String id, String body) throws Exception {
        Message m = new Message(JidCreate.entityBareFrom(ChatNameUtils.addJtdPrefix("1001") + "@" + XmppServer.DOMAIN), Message.Type.chat);
        m.setStanzaId(id);
        m.setBody(body);
        JivePropertiesExtension ext = new JivePropertiesExtension();
        ext.setProperty("msgID", id);
        ext.setProperty("msgMediaType", "0");
        ext.setProperty("senderID", "1003");
        ext.setProperty("senderNickName", "业务员小王");
        m.addExtension(ext);
        CompletableFuture<Stanza> ack = new CompletableFuture<>();
        salesman.sendStanzaWithResponseCallback(m, new StanzaIdFilter(id), ack::complete, ack::completeExceptionally);
        ack.get(6, TimeUnit.SECONDS);
    }
}
