/*
 * Fetches the user's news for the stored user id, parses the reply, stores the parser on the
 * owning GoodsListFragment, and then signals its handler.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.ResponseParser;
import com.zenvirix.jiaotadian.util.UserUtils;

class GoodsLoadTask implements Runnable{
    final com.zenvirix.jiaotadian.fragment.GoodsListFragment owner;

    public void run() {
        android.os.Message message = android.os.Message.obtain();
        String response = HomeApi.getUserNews(UserUtils.getUserId(owner.context));
        ResponseParser parser = new ResponseParser(response);
        parser.parse();
        // The parser is stored before the message is sent so the handler can read it. what is 0 in
        // both branches, whatever code the parser returns.
        owner.responseParser = parser;
        if (owner.responseParser.getCode() == 100) {
            message.what = 0;
            owner.handler.sendMessage(message);
        } else {
            message.what = 0;
            owner.handler.sendMessage(message);
        }
    }

    GoodsLoadTask(com.zenvirix.jiaotadian.fragment.GoodsListFragment owner) {
        this.owner = owner;
    }
}
