package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.JsonParser;

import org.json.JSONObject;

/**
 * Submits the goods JSON on a worker thread. It maps the server code to a handler message: 100
 * becomes 2, -9 becomes 5, -19 becomes 6, and any other code becomes 3 with the server text.
 */
class PublishGoodsPostTask implements Runnable {
    final PublishGoodsActiivty activity;
    final JSONObject requestParams;

    PublishGoodsPostTask(PublishGoodsActiivty activity,
                         JSONObject requestParams) {
        this.activity = activity;
        this.requestParams = requestParams;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String json = GoodsApi.editBusinessGoods(activity.userId,
                requestParams);
        int code = JsonParser.getCode(json);
        // The "msg" field holds the new goods id on success and the error text otherwise.
        String data = JsonParser.optStringField(json, "msg");
        if (code == 100) {
            msg.what = 2;
            // goodsId is set before the message is sent, so the handler's code 2 branch can pass
            // it to the result page.
            activity.goodsId = data;
        } else if (code == -9) {
            msg.what = 5;
        } else if (code == -19) {
            msg.what = 6;
        } else {
            msg.what = 3;
            msg.obj = data;
        }
        activity.uploadHandler.sendMessage(msg);
    }

}
