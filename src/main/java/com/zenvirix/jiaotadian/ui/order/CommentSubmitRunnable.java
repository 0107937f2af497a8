package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

/**
 * Sends the collected comment text for the order. Success posts message 1 with the server text; a
 * failure forwards the code.
 */
class CommentSubmitRunnable implements Runnable {
    final OrderCommentGoodsAddActivity activity;
    final String orderId;
    final String languageCode;
    final StringBuilder builder;

    CommentSubmitRunnable(OrderCommentGoodsAddActivity orderCommentGoodsAddActivity, String string, String string2, StringBuilder stringBuilder) {
        activity = orderCommentGoodsAddActivity;
        orderId = string;
        languageCode = string2;
        builder = stringBuilder;
    }

    @Override
    public void run() {
        // The builder is read only when the thread runs, so it must not be changed after this task
        // is created.
        String string = GoodsApi2.addGoodsComment(orderId, languageCode, builder.toString());
        int n = JsonParser.getCode(string);
        String string2 = ResponseHandler.getMessageText(string);
        if (n == 100) {
            Message message = activity.C();
            message.what = 1;
            message.obj = string2;
            activity.b(message);
        } else {
            ResponseHandler.sendMessage(activity.B(), n, string2);
        }
    }
}
