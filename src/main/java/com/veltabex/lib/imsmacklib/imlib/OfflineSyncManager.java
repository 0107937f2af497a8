/*
 * Handles offline-message synchronization stanzas through a holder-created shared instance.
 * getStanzaListener hands out its one listener for registration, and removeListener detaches it
 * from ImClient's current connection. Incoming messages from any sender other than "sx" are
 * acknowledged with a Fin stanza carrying their parsed version, and chat-type ones are passed on
 * to ImClient. Result IQs carrying offline message items are dispatched to ImClient as a batch,
 * and once that dispatch succeeds the last item's version is stored through setAccount.
 */
package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.snyc.packet.Fin;
import org.jivesoftware.smackx.snyc.packet.MessageVersion;
import org.jivesoftware.smackx.snyc.packet.OMAmount;
import org.jivesoftware.smackx.snyc.packet.OfflineMessageItems;

import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.veltabex.lib.imsmacklib.util.NumberParser;

/**
 * 离线消息管理器
 */
public class OfflineSyncManager {

    private static final String TAG = "ba";
    private int retryCount = 0;
    /**
     * Created once in the constructor, so the object handed out for registration is the same one
     * removeListener later asks the connection to drop.
     */
    private SyncStanzaListener stanzaListener;

    public OfflineSyncManager() {
        this.stanzaListener = new SyncStanzaListener();
    }

    /**
     * Holder idiom: the shared instance is built when InstanceHolder is first loaded, on the first
     * getInstance call, with the JVM's class-initialization guarantees.
     */
    public static OfflineSyncManager getInstance() {
        return OfflineSyncManager.InstanceHolder.instance;
    }

    public StanzaListener getStanzaListener() {
        return stanzaListener;
    }

    /**
     * Does nothing when ImClient has no connection yet; otherwise removes the listener from
     * whichever connection ImClient holds at the time of the call.
     */
    public void removeListener() {
        AbstractXMPPConnection connection = ImClient.getInstance().getConnection();
        LogUtil.info(TAG, "removeStanzaListener==" + connection);
        if (connection != null) {
            connection.removeSyncStanzaListener(stanzaListener);
        }
    }

    private void handleIq(IQ iq) {
        LogUtil.info(TAG, "handleIQStanza==type==" + iq.getType());
        // Only result-type IQs reach handleIqResult; every other type is just logged.
        switch (iq.getType()) {
            case result:
                handleIqResult(iq);
            default:
                break;
        }
    }

    private void handleIqResult(IQ iq) {
        // An OMAmount result with any amount other than "0" makes the value stored through
        // setAccount "0".
        if (iq instanceof OMAmount) {
            String amount = ((OMAmount) iq).getAmount();
            if (!"0".equals(amount)) {
                ImClient.getInstance().setAccount("0");
            }
        }

        if (iq instanceof OfflineMessageItems) {
            OfflineMessageItems oms = (OfflineMessageItems) iq;
            // An empty batch returns here, so get(count - 1) below never runs with index -1.
            if (oms.getCount() == 0) {
                return;
            }
            // The last item's version marks the whole batch; with 5 items the version of index 4
            // is captured and stored by VersionAckCallback only after dispatch succeeds.
            Message lastMsg = oms.getOfflineMessageItems().get(oms.getCount() - 1);
            String version = MessageVersion.from(lastMsg);
            ImClient.getInstance().dispatchMessages(oms.getOfflineMessageItems(), new VersionAckCallback(this, version));
        }
    }

    private void handleMessage(Message msg) throws SmackException.NotConnectedException, InterruptedException {
        if (msg.getFrom() != null) {
            // Messages whose sender is "sx" are neither acknowledged nor forwarded; every other
            // message is acknowledged before any forwarding.
            if (!"sx".equals(msg.getFrom().toString())) {
                sendFinMessage(MessageVersion.from(msg));
                // The Fin above is sent for every message from another sender, but only chat-type
                // messages are forwarded to ImClient.
                if (msg.getType() == Message.Type.chat) {
                    ImClient.getInstance().sendRawMessage(msg);
                }
            }

        } else {
            if (Message.Type.error == msg.getType()) {
                XMPPError.Condition errorCode = msg.getError().getCondition();
                if (XMPPError.Condition.not_acceptable == errorCode) {
                }
            }
        }
    }

    private void sendFinMessage(String version) throws SmackException.NotConnectedException, InterruptedException {
        Fin finData = new Fin();
        // The version string is parsed to a long with -1 given to NumberParser as the fallback
        // value.
        finData.setVersion(NumberParser.parseLong(version, -1));
        // The connection is used without a null check, so this relies on ImClient being connected;
        // a failed send surfaces as NotConnectedException through processStanza.
        ImClient.getInstance().getConnection().sendStanza(finData);
        LogUtil.info(TAG, "sendFinMessage==");
    }

    private static class InstanceHolder {
        static OfflineSyncManager instance = new OfflineSyncManager();
    }

    private class SyncStanzaListener implements StanzaListener {
        @Override
        public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
            LogUtil.info(TAG, "msg==" + packet.toXML());
            // These are separate ifs, but Message, IQ and Presence are distinct Stanza subclasses,
            // so a stanza takes at most one branch.
            if (packet instanceof Message) {
                handleMessage((Message) packet);
            }
            if (packet instanceof IQ) {
                IQ iq = (IQ) packet;
                handleIq(iq);
            }
            if (packet instanceof Presence) {
                Presence presence = (Presence) packet;
            }
        }
    }
}
