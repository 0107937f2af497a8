/*
 * Fetches the pay items and stores the parsed list on the activity. The result goes to the
 * activity's handler as message 9 on success or message 10 otherwise.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.zenvirix.jiaotadian.api.TextSanitizer;
import com.zenvirix.jiaotadian.data.VinDetail;

class LoadCartItemsTask implements Runnable {
    final ConfirmOrderSecondStepActivity activity;

    LoadCartItemsTask(ConfirmOrderSecondStepActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result = TextSanitizer.getPayItems(1);
        VinDetail detail = new VinDetail(result);
        // Only code 100 counts as success. payItems is assigned before the message is sent, and on
        // failure it keeps its old value.
        if (detail.getCode() == 100) {
            this.activity.payItems = detail.parseAlerts();
            message.what = 9;
        } else {
            message.what = 10;
        }

        this.activity.handler.sendMessage(message);
    }
}
