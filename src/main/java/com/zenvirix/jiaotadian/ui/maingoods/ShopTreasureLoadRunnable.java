/*
 * Fetches the store-treasure item in the background and hands it to the activity through its
 * handler.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

class ShopTreasureLoadRunnable implements Runnable {
    final ShopTreasureActivity activity;

    ShopTreasureLoadRunnable(ShopTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String json = GoodsApi.getStarFullGoods();
        // The GoodsInfo is built from the raw response. Only a code of 100 leads to the detail
        // being parsed and published to the activity.
        GoodsInfo goodsInfo = new GoodsInfo(json);
        if (goodsInfo.getCode() == 100) {
            goodsInfo.parseDetail();
            activity.goodsData = goodsInfo;
            msg.what = 0;
        } else {
            msg.what = 1;
        }
        // Drops the message if the activity is already finishing or destroyed. goodsData may still
        // have been assigned at that point.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.handler.sendMessage(msg);
    }
}
