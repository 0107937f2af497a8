/*
 * Worker-thread task that asks ChatApi for the scene chat target. When the reply code is 100 it
 * stores the parsed service info, its service contact and its target on the GoodsListFragment.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;

/**
 * 会话列表加载任务
 */
class ChatListLoadTask implements Runnable {
    final GoodsListFragment owner;

    ChatListLoadTask(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String result = ChatApi.getSceneChatTarget(0, "0");
        CustomerServiceInfo serviceInfo = new CustomerServiceInfo(result);
        if (serviceInfo.getCode() == 100) {
            serviceInfo.parseData();
            owner.selectedService = serviceInfo;
            owner.selectedContact = owner.selectedService.getService();
            owner.selectedStranger = owner.selectedService.getTarget();
        }
        // What 4 is sent whatever the code was, so ConversationHandler rebuilds the list even
        // after a failed lookup, using whatever selectedContact already held.
        msg.what = 4;
        owner.handler.sendMessage(msg);
    }
}
