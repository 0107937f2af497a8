/*
 * Decides which screen opens when the user taps a push notification with a custom action. It
 * rebuilds the chat store and reads the optional extra object from the raw payload. It opens
 * ChatActivity when extra carries a room_code that the store knows. Every other case opens
 * MainActivity after saving tab index 2 through UserUtils, and any exception falls back to opening
 * MainActivity without setting the tab.
 */
package com.zenvirix.jiaotadian.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import com.zenvirix.jiaotadian.ui.ChatActivity;

class UmengClickHandler extends UmengNotificationClickHandler {
    final AlbetiaApplication application;

    UmengClickHandler(AlbetiaApplication application) {
        this.application = application;
    }

    /**
     * 自定义消息打开动作
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        try {
            // Replaces the application's shared store with one built from this context before
            // hasChatRoom is queried below.
            application.sharedConfig = new ChatDataStore(context);
            JSONObject jsonObject = msg.getRaw();
            // Tab index 2 is what setFragmentIndex saves on each MainActivity path below.
            int tabIndex = 2;
            Bundle bundle = new Bundle();
            bundle.putInt(MainActivity.TAB_INDEX, tabIndex);

            Intent intent;
            // optJSONObject and optString return null or an empty string instead of throwing, so a
            // missing extra or room_code leads to MainActivity rather than the catch block.
            JSONObject extraObject = jsonObject.optJSONObject("extra");
            if (extraObject != null) {
                String roomCode = extraObject.optString("room_code");
                if (!TextUtils.isEmpty(roomCode)) {
                    if (application.sharedConfig.hasChatRoom(roomCode)) {
                        intent = new Intent(AlbetiaApplication.getAppContext(), ChatActivity.class);
                        intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_ID, roomCode);
                        // The receiver name is passed as an empty string; only the room id
                        // identifies the chat.
                        intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, "");
                    } else {
                        intent = new Intent(AlbetiaApplication.getAppContext(), MainActivity.class);
                        UserUtils.setFragmentIndex(context, tabIndex);
                    }
                } else {
                    intent = new Intent(AlbetiaApplication.getAppContext(), MainActivity.class);
                    UserUtils.setFragmentIndex(context, tabIndex);
                }
            } else {
                intent = new Intent(AlbetiaApplication.getAppContext(), MainActivity.class);
                UserUtils.setFragmentIndex(context, tabIndex);
            }

            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application rather than from an activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            // This fallback opens MainActivity for any exception, without saving a tab index.
            Intent intent = new Intent(AlbetiaApplication.getAppContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    /**
     * 自定义消息打开动作
     */
    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }
}
