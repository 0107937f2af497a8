/*
 * Handler tied to the foot pad version activity that passes each message to the base Handler only,
 * so no message code has any effect.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Handler;
import android.os.Message;

class NewFootPadVersionHandler extends Handler {
    final NewFootPadVersionActivity activity;

    NewFootPadVersionHandler(NewFootPadVersionActivity newFootPadVersionActivity) {
        this.activity = newFootPadVersionActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
