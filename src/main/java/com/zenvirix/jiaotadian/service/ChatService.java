/*
 * Background service that polls for new chat messages and hands them to a handler for alerting and
 * storage. onCreate opens the chat store and starts a Timer running ChatSyncTask, which fills
 * sessions and posts to messageHandler. onDestroy cancels both the task and the timer.
 */
package com.zenvirix.jiaotadian.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatService extends Service {

    ChatDataStore chatStore;
    ChatRoom chatResponse;
    /**
     * Replaced by each successful poll and read by ChatMessageHandler.
     */
    List<ChatRoom> sessions;
    Message pendingMessage;
    private Timer timer;
    private TimerTask timerTask;
    private final int initialState = 0;

    public ChatService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        chatStore = new ChatDataStore(getApplication());
        timer = new Timer();
        timerTask = new ChatSyncTask(this);
        // Delay 0 and period 1000 * 5 = 5000 ms: the first poll runs at once, then one runs every
        // five seconds.
        timer.schedule(this.timerTask,0, 1000 * 5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
        }
    }

    /**
     * Built with the service object, so the handler uses the looper of the thread that constructs
     * the service.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new ChatMessageHandler(this);
}
