package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.order.GoodsSku;

/**
 * Fetches the goods that can be commented on. goodsList is set only on code 100, but message 0 is
 * always sent with the code in arg1.
 */
class CommentGoodsLoadRunnable implements Runnable {
    final OrderCommentGoodsAddActivity activity;
    final String orderId;
    final String languageCode;

    CommentGoodsLoadRunnable(OrderCommentGoodsAddActivity orderCommentGoodsAddActivity, String string, String string2) {
        activity = orderCommentGoodsAddActivity;
        orderId = string;
        languageCode = string2;
    }

    @Override
    public void run() {
        String string = GoodsApi2.getGoodsCommentModel(orderId, languageCode);
        int n = JsonParser.getCode(string);
        if (100 == n) {
            this.activity.goodsList = new GoodsSku(string).parseGoods();
        }
        Message message = this.activity.C();
        message.what = 0;
        message.arg1 = n;
        this.activity.b(message);
    }
}
