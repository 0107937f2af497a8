/*
 * Runnable meant for a worker thread. It fetches new goods for fragment.userId and keeps the raw
 * answer in sortKey. On success it also stores the parsed array in newGoods. It then posts the
 * outcome code to uiHandler.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

/**
 * Background fetch of new goods. Code 100 leads to message 0 (cache and show), anything else to
 * message 1 (use the cache).
 */
class FetchNewGoodsTask implements Runnable {
    final GoodsCategoryFragment fragment;
    FetchNewGoodsTask(GoodsCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sortKey = HomeApi.getListWithNewGoods(fragment.userId);
        GoodsInfo goodsInfo = new GoodsInfo(fragment.sortKey);
        Message message = Message.obtain();
        if (goodsInfo.getCode() == 100) {
            fragment.newGoods = goodsInfo.parseGoodsArray();
            message.what = 0;
        } else {
            message.what = 1;
        }
        // newGoods is assigned before sending, so handling code 0 finds the parsed array already
        // in place.
        fragment.uiHandler.sendMessage(message);
    }
}
