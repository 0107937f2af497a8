/*
 * Message handler given to VinCheckActivity's input adapter; it passes every message to the base
 * Handler and acts on no what code.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.os.Handler;
import android.os.Message;

class VinCheckHandler extends Handler {
    final VinCheckActivity activity;

    VinCheckHandler(VinCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
