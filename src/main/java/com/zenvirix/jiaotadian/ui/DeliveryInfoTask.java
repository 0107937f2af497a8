/*
 * Worker-thread task that loads the receiver details of activity.orderSn and reports through
 * messageHandler: what=0 after storing the parsed Consignee in receiverInfo, or what=1 with the
 * server's message in obj.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.DeliveryApi;
import com.zenvirix.jiaotadian.model.user.Consignee;

class DeliveryInfoTask implements Runnable {
    final DeliveryActivity activity;

    DeliveryInfoTask(DeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result = DeliveryApi.getDeliveryInfo(activity.orderSn);
        Consignee info = new Consignee(result);
        // Only code 100 counts as success.
        if (info.getCode() == 100) {
            message.what = 0;
            // The data is parsed and stored before the message is sent, so the handler's
            // fillReceiverInfo sees it.
            info.parseFrom();
            activity.receiverInfo = info;
        } else {
            message.what = 1;
            message.obj = info.getMsg();
        }
        activity.messageHandler.sendMessage(message);
    }
}
