/*
 * Processes the signal posted by the periodic chat sync. For every room in the service's current
 * session list, it alerts the user according to the ringer mode. It then saves the room and its
 * messages through the service's chat store and broadcasts refresh events over EventBus. It reads
 * service.sessions, which ChatSyncTask fills, and service.chatStore, which ChatService opens in
 * onCreate.
 */
package com.zenvirix.jiaotadian.service;

import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.chat.ChatGroup;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.data.holder.RefreshEvent2;
import com.zenvirix.jiaotadian.data.holder.Spacer;
import com.zenvirix.jiaotadian.util.UserUtils;

import org.greenrobot.eventbus.EventBus;

class ChatMessageHandler extends Handler {
    final ChatService service;

    ChatMessageHandler(ChatService chatService) {
        this.service = chatService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any open dialog is dismissed for every incoming message, before msg.what is checked.
        DialogManager.getInstance().dismissDialog();
        // Only what == 0 is handled; ChatSyncTask posts this value when it has parsed at least one
        // room.
        if (msg.what == 0) {
            for (ChatRoom room : service.sessions ) {
                AudioManager am = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
                int ringerMode = am.getRingerMode();
                // The alert repeats once per room, so three rooms give three sounds or vibrations;
                // silent mode gives none.
                switch (ringerMode) {
                    case AudioManager.RINGER_MODE_SILENT:
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        Vibrator vibrator = (Vibrator) service.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        // A new player is created for each alert and released in its own
                        // completion listener, so each player frees itself after playback.
                        final MediaPlayer player = MediaPlayer.create(service.getApplication(), R.raw.msg);
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        player.start();
                        break;
                }
                // A room with an empty room code still triggers the alert but is neither stored
                // nor announced.
                if (TextUtils.isEmpty(room.getRoomCode()) == false) {
                    // The current user's id is written into the room before it is inserted or
                    // updated.
                    room.setArg01(UserUtils.getUserId(service.getBaseContext()));
                    // Insert or update is chosen by whether the store already has this room code,
                    // so repeated syncs of one room update a single record.
                    if (service.chatStore.hasChatRoom(room.getRoomCode()) == false) {
                        service.chatStore.insertChatRoom(room);
                    } else {
                        service.chatStore.updateChatRoom(room);
                    }
                    for (ChatGroup group : room.getGroups()) {
                        for (ChatMessage message : group.getMessages()) {
                            // Each message gets the current user as receiver and is stored with
                            // the room's target remark name.
                            message.setReceiveUserId(UserUtils.getUserId(service.getApplication()));
                            service.chatStore.insertChatMessage(message, room.getTargetUserRemarkName());
                        }
                    }
                    RefreshEvent2 refreshEvent = new RefreshEvent2();
                    refreshEvent.setEventType("1");
                    // The count is the size of the whole session list, not just this room: with
                    // two stored rooms the event is posted twice, each time with count 2.
                    refreshEvent.setCount(service.sessions.size());
                    EventBus.getDefault().post(refreshEvent);
                    EventBus.getDefault().post(new Spacer());
                }
            }
        }
    }
}
