/*
 * Submits the delivery for activity.orderSn on a worker thread with the chosen logistics method's
 * sn and the text of the number and introduction fields, then sends what=2 on code 100 or what=3
 * otherwise to messageHandler.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.DeliveryApi;
import com.zenvirix.jiaotadian.api.JsonParser;

class DeliverySubmitTask implements Runnable {
    final DeliveryActivity activity;

    DeliverySubmitTask(DeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int code = JsonParser.getCode(DeliveryApi.submitDelivery(activity.orderSn, activity.logisticsMethod.getLogisticsSn(),
                activity.logisticsNumTv.getText().toString(), activity.editIntorduction.getText().toString()));
        Message message = Message.obtain();
        if (code == 100) {
            message.what = 2;
        } else {
            message.what = 3;
        }
        activity.messageHandler.sendMessage(message);
    }
}
