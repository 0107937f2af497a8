/*
 * Timer task that hands the pay activity a message with what=10000000 through sendHandlerMessage
 * each time the timer fires it.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import java.util.TimerTask;

class PayTimeoutTask extends TimerTask {
    final PayActivity activity;

    PayTimeoutTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = 10000000;
        activity.sendHandlerMessage(message);
    }
}
