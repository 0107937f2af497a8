/*
 * Runs off the main thread: it fetches the current user's news through HomeApi and parses the
 * reply. It stores the parser on the chat activity whatever the reply code is. Only when the code
 * is 100 does it send message what 3 to the activity's handler.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.ResponseParser;
import com.zenvirix.jiaotadian.util.UserUtils;

class ChatLoadRunnable implements Runnable {
    final ChatActivity activity;

    ChatLoadRunnable(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void run() {
        Message obtain = Message.obtain();
        ResponseParser responseParser = new ResponseParser(HomeApi.getUserNews(UserUtils.getUserId(this.activity.context)));
        responseParser.parseJson();
        this.activity.responseParser = responseParser;
        if (this.activity.responseParser.getCode() == 100) {
            obtain.what = 3;
            this.activity.handler.sendMessage(obtain);
        }
    }
}
