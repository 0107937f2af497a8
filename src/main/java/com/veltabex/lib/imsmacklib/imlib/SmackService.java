/*
 * Android service that keeps the user logged in. Each onStartCommand starts a plain thread running
 * ReconnectRunnable, which loops with a pause between passes and calls ImClient.login whenever the
 * network is available, the client is not CONNECTED and AccountManager holds an account and
 * credentials. The loop ends once the stored account is empty, so onDestroy clearing the account
 * before logout stops it on a later pass. reconnectIfConnected attaches connection and stanza
 * listeners to an already connected client and then calls startConnection.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.model.LoginCredentials;
import com.veltabex.lib.imsmacklib.imlib.listener.ConnectionStateListener;
import com.veltabex.lib.imsmacklib.manager.AccountManager;
import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.veltabex.lib.imsmacklib.util.NetworkUtil;

import org.jivesoftware.smack.XMPPConnection;

public class SmackService extends Service {
    /**
     * Shared by every worker thread this service starts, so only the first pass of the first
     * thread skips the pause.
     */
    private boolean firstLoop = true;

    final void reconnectIfConnected() {
        if (ImClient.getInstance().getState() == ConnectionState.CONNECTED) {

            addListeners();

            ImClient.getInstance().startConnection();
        }
    }

    private void startWorkerThread() {
        ReconnectRunnable reconnectRunnable = new ReconnectRunnable();
        Thread workerThread = new Thread(reconnectRunnable);
        workerThread.start();
    }

    // Retries the login every 3 seconds while the network is up and the client is not connected.
    class ReconnectRunnable implements Runnable {
        final SmackService service = SmackService.this;

        public ReconnectRunnable() {
        }

        @Override
        public void run() {
            while (true) {
                if (firstLoop) {
                    firstLoop = false;
                } else {
                    try {
                        // 60 * 50 ms is 3000 ms; an interrupt only cuts this pause short and is
                        // printed, it does not end the loop.
                        Thread.sleep(60 * 50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Network and connection checks continue polling; only an empty account breaks out
                // and ends the thread.
                if (!NetworkUtil.isNetworkAvailable(SmackService.this)) {
                    continue;
                }
                if (ImClient.getInstance().getState()
                        == ConnectionState.CONNECTED) {
                    continue;
                }
                if (TextUtils.isEmpty(AccountManager.getInstance().getAccount())) {
                    break;
                }
               LoginCredentials credentials = AccountManager.getInstance().getCredentials();
               // Missing credentials are retried after the next pause rather than ending the loop.
               if(credentials == null)
                   continue;
               // login only queues the attempt on ImClient's work thread and returns, so the loop
               // does not wait for the result before its next pass.
               ImClient.login(credentials, new SyncCompleteCallback(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止服务即退出聊天
        // stopping the service logs the chat out
        AccountManager.getInstance().clearAccount();
        // Logout is queued on ImClient's work thread and may finish after this method returns.
        ImClient.getInstance().logout();
        LogUtil.info("imdev", "onDestroy==");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.info("imdev", "onStartCommand==" + intent);
        startWork();
        // START_STICKY asks Android to recreate the service after it is killed; every call here
        // starts another worker thread.
        return START_STICKY;
    }

    private void startWork() {
        startWorkerThread();
    }

    private void addListeners() {
        // Any exception while attaching listeners is caught and ignored, and the method returns
        // normally.
        try {
            XMPPConnection connection = ImClient.getInstance().getConnection();
            if ((connection != null) && (connection.isConnected())) {
                connection.addConnectionListener(new ConnectionStateListener());
                connection.addSyncStanzaListener(
                        OfflineSyncManager.getInstance().getStanzaListener(),
                        new AcceptAllFilter(SmackService.this));
            }
        } catch (Exception ex) {
        }
    }
}
