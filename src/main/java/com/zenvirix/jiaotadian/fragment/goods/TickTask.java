/*
 * Runs on the Timer's thread each second and sends a message with what 10000000 to the fragment's
 * handler, which does the UI work.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final FlashSaleFragment owner;

    TickTask(FlashSaleFragment owner) {
        this.owner = owner;
    }

    public void run() {
        Message msg = Message.obtain();
        msg.what = 10000000;
        this.owner.handler.sendMessage(msg);
    }
}
