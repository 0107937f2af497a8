/*
 * Asks the goods API for the collect status of the given goods, user id and user key, and passes
 * the outcome back to the activity.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class ToggleCollectTask implements Runnable {
    final ShopsGoodsInfoActivity activity;
    final String goodsId;
    final String userId;
    final String userKey;

    ToggleCollectTask(ShopsGoodsInfoActivity act, String goodsId, String userId, String userKey) {
        this.activity = act;
        this.goodsId = goodsId;
        this.userId = userId;
        this.userKey = userKey;
    }

    @Override
    public void run() {
        String result = GoodsApi.isGoodsCollected(this.goodsId, this.userId, this.userKey);
        String messageText = ResponseHandler.getMessageText(result);
        // The message text and the code are both read from the same raw response string.
        int code = JsonParser.getCode(result);
        // Code 100 sends message what 1 with the text through the activity. Every other code goes,
        // with its text, to ResponseHandler along with the activity's handler.
        if (code == 100) {
            Message message = new Message();
            message.what = 1;
            message.obj = messageText;
            this.activity.sendMessage(message);
        } else {
            ResponseHandler.sendMessage(this.activity.getHandler(), code, messageText);
        }
    }
}
