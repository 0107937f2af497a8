/*
 * Receives the outcome of AppraiseLoadTask and shows the QR image only when arg1 is 100.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;

class AppraiseHandler extends Handler{
    final AppraiseActivity activity;
    
    AppraiseHandler(AppraiseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other value, including the 101 sent on failure, is ignored.
        if (msg.arg1 == 100) {
            activity.showQrImage();
        }
    }
}
