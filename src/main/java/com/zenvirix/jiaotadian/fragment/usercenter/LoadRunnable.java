/*
 * Worker job that fetches the cancel reasons, stores the parsed list on CustomerGiveUpFragment,
 * and posts 1 on code 100 or 2 with the message.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.ReasonData;

class LoadRunnable implements Runnable {
    final CustomerGiveUpFragment owner;

    LoadRunnable(CustomerGiveUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        String resultJson = ApiClient2.getCancelReasons();
        // The code comes from the raw JSON, while the reasons and the message come from ReasonData
        // parsing the same string.
        int code = JsonParser.getCode(resultJson);
        Message msg = Message.obtain();
        ReasonData reasonData = new ReasonData(resultJson);
        if (100 == code) {
            owner.items = reasonData.getReasons();
            msg.what = 1;
        } else {
            msg.what = 2;
            msg.obj = reasonData.getMessage();
        }
        owner.handler.sendMessage(msg);
    }
}
