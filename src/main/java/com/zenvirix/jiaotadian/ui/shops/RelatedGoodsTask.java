/*
 * Fetches related-goods data for the activity's goodsId, parses it into recommendResult, and posts
 * message 12 through the activity.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.data.product.RecommendGoodsResult;

class RelatedGoodsTask implements Runnable {
    private final ShopsGoodsInfoActivity activity;

    RelatedGoodsTask(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String recommendGoodsResult = GoodsApi.getAboutInfo(this.activity.goodsId);
        this.activity.recommendResult = new RecommendGoodsResult(recommendGoodsResult).parse();
        // A null parse result ends the task without posting any message.
        if (this.activity.recommendResult == null)
            return;
        Message msg = this.activity.obtainMessage();
        msg.what = 12;
        this.activity.sendHandlerMessage(msg);
    }
}
