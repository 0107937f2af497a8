/*
 * Looks up the chat partner for an order id off the main thread, stores the parsed result on
 * PlateListFragment, then posts message 4 so the fragment's handler opens the chat or shows a
 * toast.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;

class ChatInfoTask implements Runnable {
    final PlateListFragment fragment;
    final String targetId;

    ChatInfoTask(PlateListFragment fragment, String targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String json = ChatApi.getSceneChatTarget(5, this.targetId);
        CustomerServiceInfo response = new CustomerServiceInfo(json);
        // Any code other than 100 leaves the fields untouched, but message 4 is still sent, so the
        // handler sees whatever chatTarget an earlier lookup left, or null.
        if (response.getCode() == 100) {
            response.parseInfo();
            fragment.chatInfo = response;
            fragment.chatInfoFallback = fragment.chatInfo.getService();
            fragment.chatTarget = fragment.chatInfo.getTarget();
        }
        msg.what = 4;
        fragment.sendMessage(msg);
    }
}
