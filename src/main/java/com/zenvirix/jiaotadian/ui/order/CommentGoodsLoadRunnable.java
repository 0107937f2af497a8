/*
 * Loads the goods to be commented on for one order and hands the result to
 * OrderCommentGoodsAddActivity through a message.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.order.GoodsSku;

class CommentGoodsLoadRunnable implements Runnable {
    final OrderCommentGoodsAddActivity activity;
    final String orderId;
    final String languageCode;

    CommentGoodsLoadRunnable(OrderCommentGoodsAddActivity orderCommentGoodsAddActivity, String orderId, String languageCode) {
        activity = orderCommentGoodsAddActivity;
        this.orderId = orderId;
        this.languageCode = languageCode;
    }

    @Override
    public void run() {
        String json = GoodsApi2.getGoodsCommentModel(orderId, languageCode);
        int code = JsonParser.getCode(json);
        if (100 == code) {
            // Only a code of 100 replaces goodsList; on any other code the field keeps its
            // previous value.
            this.activity.goodsList = new GoodsSku(json).parseGoods();
        }
        // The message goes out with what=0 for success and failure alike, so the receiver must
        // compare arg1 with 100 to know whether goodsList was refreshed.
        Message message = this.activity.C();
        message.what = 0;
        message.arg1 = code;
        this.activity.b(message);
    }
}
