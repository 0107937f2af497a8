/*
 * Sends one share word edit, a key and a value, through ApiClient2.editShareWord off the main
 * thread. It reports to activity.handler with what 3 when the JSON code is 100, or what 5 for any
 * other code.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;

class CustomShareSendTask implements Runnable {
    final CustomShareCopyActivity activity;
    final String key;
    final String value;
    /**
     * The constructor's field argument is stored as key.
     */
    CustomShareSendTask(CustomShareCopyActivity activity, String field, String value) {
        this.activity = activity;
        this.key = field;
        this.value = value;
    }
    @Override
    public void run() {
        String json = ApiClient2.editShareWord(key, value);
        Message msg = Message.obtain();
        int code = JsonParser.getCode(json);
        if (100 == code) {
            msg.what = 3;
        } else {
            msg.what = 5;
        }
        activity.handler.sendMessage(msg);
    }
}
