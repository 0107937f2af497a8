/*
 * Handler tied to a PagerDialogFragment; for codes 1, 2 and any other, handleMessage does nothing
 * beyond the base Handler call.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
    final PagerDialogFragment owner;
    DialogHandler(PagerDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:

                break;
            case 2:

                break;
            default:
                break;
        }
    }
}
