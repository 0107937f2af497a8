/*
 * Looks up the chat target for this goods item under scene 1. On code 100 it parses the users,
 * stores the result in the activity's serviceInfo and posts message 13; any other code posts 14.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;

class CustomerServiceTask implements Runnable {
    private final ShopsGoodsInfoActivity activity;

    CustomerServiceTask(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The message is taken from the pool up front and is sent on both paths.
        Message msg = Message.obtain();
        String result = ChatApi.getSceneChatTarget(1, this.activity.goodsId);
        CustomerServiceInfo customerServiceInfo = new CustomerServiceInfo(result);
        if (customerServiceInfo.getCode() == 100) {
            msg.what = 13;
            customerServiceInfo.parseUsers();
            this.activity.serviceInfo = customerServiceInfo;
        } else {
            msg.what = 14;
        }
        this.activity.sendHandlerMessage(msg);
    }
}
