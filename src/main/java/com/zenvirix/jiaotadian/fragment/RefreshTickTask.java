/*
 * A Timer task that sends message 1 to the home fragment's handler, so each tick is handled on the
 * handler's thread.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import java.util.TimerTask;

class RefreshTickTask extends TimerTask {
    final HomeFragment fragment;

    RefreshTickTask(HomeFragment fragment) {this.fragment = fragment;}

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = 1;
        this.fragment.handler.sendMessage(message);
    }
}
