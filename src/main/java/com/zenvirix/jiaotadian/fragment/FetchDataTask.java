/*
 * Fetches all goods categories and posts code 6 with parsed loadedCategories when the response
 * code is 100; otherwise it posts code 7, so CacheMessageHandler falls back to the saved list.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.shop.GoodsCategoryList;

class FetchDataTask implements Runnable {
    final GoodsCategoryFragment fragment;
    FetchDataTask(GoodsCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stored before the message is sent, so the handler can save it under code 6.
        fragment.sortJson = GoodsApi.getAllCategories();
        GoodsCategoryList goodsCategoryList = new GoodsCategoryList(fragment.sortJson);
        Message message = Message.obtain();
        if (goodsCategoryList.getCode() == 100) {
            message.what = 6;
            fragment.loadedCategories = goodsCategoryList.parseCategories();
        } else {
            message.what = 7;
        }
        fragment.uiHandler.sendMessage(message);
    }
}
