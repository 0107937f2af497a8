/*
 * A Runnable that checks the text of one share-word entry with the server and reports the outcome
 * to the activity's handler as message code 3 when the reply's code is 100, or 5 for any other
 * code.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.ShareWordModel;

class CheckShareCopyTask implements Runnable {
    final CustomShareCopyActivity activity;
    final int index;

    CheckShareCopyTask(CustomShareCopyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // index must be a valid position in activity.wordList when run() executes, or get throws
        // before any request is made.
        ShareWordModel shareWordModel = activity.wordList.get(index);
        Message handlerMessage = Message.obtain();
        String result = ApiClient2.checkShareWord(shareWordModel.getText());
        int resultCode = JsonParser.getCode(result);
        if (resultCode == 100) {
            handlerMessage.what = 3;
        } else {
            handlerMessage.what = 5;
        }
        activity.handler.sendMessage(handlerMessage);
    }
}
