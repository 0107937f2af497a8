/*
 * Fetches and parses the goods detail for the activity's goodsId, stores it on the activity, and
 * posts message 0 with the detail's status in arg1.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;

class GoodsInfoTask implements Runnable {
    private final ShopsGoodsInfoActivity activity;
    private final String userId;

    GoodsInfoTask(ShopsGoodsInfoActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        String detailResult = GoodsApi.getGoodsDetail(this.userId, this.activity.goodsId);
        GoodsDetail goodsDetail = new GoodsDetail(detailResult);
        goodsDetail.parseDetail();
        // The field is assigned before the message is sent so the handler reads the new detail.
        this.activity.goodsDetail = goodsDetail;

        Message msg = this.activity.obtainMessage();
        msg.what = 0;
        msg.arg1 = this.activity.goodsDetail.getStatus();
        this.activity.sendHandlerMessage(msg);
    }
}
