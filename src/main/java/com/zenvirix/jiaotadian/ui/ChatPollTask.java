package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.TimerTask;

/**
 * Timer task that polls for chat messages off the main thread and signals the activity's handler
 * with what=2 when any arrive.
 */
class ChatPollTask extends TimerTask {
    final ChatActivity activity;

    ChatPollTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A direct chat target with a user id takes priority; the scene id is only used when there
        // is no such target.
        if (activity.chatTarget!=null && !TextUtils.isEmpty(activity.chatTarget.getUserId())) {
            activity.chatMessages = activity.messageLoader.loadUserMessages(activity.chatTarget.getUserId(), "0");
            // Empty or null results send nothing, so the handler is only woken when there is
            // something to show.
            boolean hasMessages = activity.chatMessages!=null && activity.chatMessages.size()>0;
            if (hasMessages) {
                Message message = Message.obtain();
                message.what = 2;
                activity.messageHandler.sendMessage(message);
            }
        } else if (!TextUtils.isEmpty(activity.sceneId)) {
            activity.chatMessages = activity.messageLoader.loadSceneMessages(activity.sceneId,UserUtils.getLoginUserId(activity.context), "0");
            boolean hasSceneMessages = activity.chatMessages!=null && activity.chatMessages.size()>0;
            if (hasSceneMessages) {
                Message message = Message.obtain();
                message.what = 2;
                activity.messageHandler.sendMessage(message);
            }
        }
    }
}
