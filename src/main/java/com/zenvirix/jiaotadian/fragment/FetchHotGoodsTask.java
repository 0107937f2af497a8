/*
 * Runnable meant for a worker thread. It fetches hot goods for fragment.userId and keeps the raw
 * answer in sortValue. On success it also stores the parsed list in hotGoods. It then posts the
 * outcome code to uiHandler.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

/**
 * Background fetch of hot goods. Code 100 leads to message 2 (cache and show), anything else to
 * message 3 (use the cache).
 */
class FetchHotGoodsTask implements Runnable {
    final GoodsCategoryFragment fragment;

    FetchHotGoodsTask(GoodsCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sortValue = HomeApi.getListWithHotGoods(fragment.userId);
        GoodsInfo goodsInfo = new GoodsInfo(fragment.sortValue);
        Message message = Message.obtain();
        if (goodsInfo.getCode() == 100) {
            fragment.hotGoods = goodsInfo.parseGoodsList();
            message.what = 2;
        } else {
            message.what = 3;
        }
        // hotGoods is assigned before the message is sent, so handling code 2 finds the new list
        // already in place.
        fragment.uiHandler.sendMessage(message);
    }
}
