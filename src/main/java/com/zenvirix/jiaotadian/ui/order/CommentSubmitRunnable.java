/*
 * Submits the comment text for one order and sends the server's answer back to
 * OrderCommentGoodsAddActivity, with success and failure taking different paths.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class CommentSubmitRunnable implements Runnable {
    final OrderCommentGoodsAddActivity activity;
    final String orderId;
    final String languageCode;
    final StringBuilder builder;

    CommentSubmitRunnable(OrderCommentGoodsAddActivity orderCommentGoodsAddActivity, String orderId, String languageCode, StringBuilder stringBuilder) {
        activity = orderCommentGoodsAddActivity;
        this.orderId = orderId;
        this.languageCode = languageCode;
        builder = stringBuilder;
    }

    @Override
    public void run() {
        // The builder is read only at this point, so text appended to it after construction but
        // before run() is still sent.
        String json = GoodsApi2.addGoodsComment(orderId, languageCode, builder.toString());
        int code = JsonParser.getCode(json);
        String messageText = ResponseHandler.getMessageText(json);
        // Success sends what=1 with the server text in obj through activity.b; any other code goes
        // to ResponseHandler.sendMessage with activity.B() instead.
        if (code == 100) {
            Message message = activity.C();
            message.what = 1;
            message.obj = messageText;
            activity.b(message);
        } else {
            ResponseHandler.sendMessage(activity.B(), code, messageText);
        }
    }
}
