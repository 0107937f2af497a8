/*
 * Fetches the share words on a worker thread, stores them as activity.selectedWord, and posts
 * message 1 to activity.handler when the code is 100, or 2 for any other code.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.ShareWordModel;

class CustomShareLoader implements Runnable {
    final CustomShareCopyActivity activity;

    CustomShareLoader(CustomShareCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = ApiClient2.getShareWords();
        // selectedWord is written before sendMessage, so the handler sees the new value when it
        // reads the message.
        activity.selectedWord = new ShareWordModel(result);
        Message msg = Message.obtain();
        if (activity.selectedWord.getCode() == 100) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        activity.handler.sendMessage(msg);
    }
}
