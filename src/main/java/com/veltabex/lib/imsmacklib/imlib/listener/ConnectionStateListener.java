/*
 * Mirrors Smack connection events into the shared ImClient. A new connection marks it CONNECTED
 * and fires its connected hook. A normal or error close marks it DISCONNECTED, fires the
 * disconnect hook, unregisters this listener from the connection and removes the offline-sync
 * listener. Authentication and the automatic reconnection callbacks are left empty, so reconnects
 * report nothing here.
 */
package com.veltabex.lib.imsmacklib.imlib.listener;

import com.veltabex.lib.imsmacklib.imlib.ConnectionState;
import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.imlib.OfflineSyncManager;
import com.veltabex.lib.imsmacklib.util.LogUtil;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class ConnectionStateListener implements ConnectionListener {
    @Override
    public void connected(XMPPConnection xmppConnection) {
        ImClient.getInstance().setState(ConnectionState.CONNECTED);
        ImClient.getInstance().onConnected();
    }

    @Override
    public void authenticated(XMPPConnection xmppConnection, boolean b) {

    }

    @Override
    public void connectionClosed() {
        LogUtil.info("kai","connectionClosed==");
        ImClient.getInstance().setState(ConnectionState.DISCONNECTED);
        ImClient.getInstance().onDisconnected();
        // After removing itself, this listener gets no further events; a later connection needs a
        // listener registered again.
        ImClient.getInstance().getConnection().removeConnectionListener(this);
        OfflineSyncManager.getInstance().removeListener();

    }

    @Override
    public void connectionClosedOnError(Exception e) {
        // An error close is handled exactly like a normal close; the exception is not logged or
        // passed on.
        LogUtil.info("kai","connectionClosedOnError==");
        ImClient.getInstance().setState(ConnectionState.DISCONNECTED);
        ImClient.getInstance().onDisconnected();
        ImClient.getInstance().getConnection().removeConnectionListener(this);
        OfflineSyncManager.getInstance().removeListener();
    }

    @Override
    public void reconnectingIn(int i) {

    }

    @Override
    public void reconnectionSuccessful() {

    }

    @Override
    public void reconnectionFailed(Exception e) {

    }
}
