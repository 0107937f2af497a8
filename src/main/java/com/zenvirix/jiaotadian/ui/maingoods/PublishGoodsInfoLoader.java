package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.shop.GoodsDetail;

/**
 * Loads an existing goods for editing, using the activity's userId and goodsId. When the server
 * returns code 100, it parses the goods into goodsInfo and sends code 0 to uploadHandler;
 * otherwise it sends code 1.
 */
class PublishGoodsInfoLoader implements Runnable {
    final PublishGoodsActiivty activity;

    PublishGoodsInfoLoader(PublishGoodsActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = GoodsApi.getBusinessGoodsForEdit(activity.userId, activity.goodsId);
        Message msg = Message.obtain();
        GoodsDetail itemDetail = new GoodsDetail(result);
        if (itemDetail.getCode() == 100) {
            itemDetail.parse();
            // goodsInfo is assigned before the message is sent, so showGoodsInfo reads the parsed
            // data.
            activity.goodsInfo = itemDetail;
            msg.what = 0;
        } else {
            msg.what = 1;
        }
        activity.uploadHandler.sendMessage(msg);
    }

}
