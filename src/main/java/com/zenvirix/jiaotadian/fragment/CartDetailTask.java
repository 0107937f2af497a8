/*
 * Fetches the detail of one goods item for the cart fragment, parses it into the fragment's
 * specData, and reports to the fragment's handler. It sends what 5 on code 100, or what 6 carrying
 * the server message. The API call returns its response body directly, so the work happens inside
 * run.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.SkuItem;

import java.util.ArrayList;
import java.util.List;

class CartDetailTask implements Runnable {
    final NewShopCartFragment fragment;
    final String goodsId;

    CartDetailTask(NewShopCartFragment fragment, String goodsId) {
        this.fragment = fragment;
        this.goodsId = goodsId;
    }

    @Override
    public void run() {
        String response = GoodsApi.getGoodsDetail(
                fragment.userId, goodsId);
        GoodsDetail detail = new GoodsDetail(response);
        detail.parseDetail();
        // specData is assigned before any message is sent, so the handler side finds the parsed
        // detail when it handles what 5 or 6.
        fragment.specData = detail;
        Message msg = Message.obtain();
        if (fragment.specData.getCode() == 100) {
            ArrayList<SkuItem> skuItems = new ArrayList<>();
            // Copies the SKUs into a new ArrayList and stores it back, so specData holds an
            // ArrayList whatever list type parsing produced.
            for (int i = 0; i < fragment.specData.getSkus().size(); i ++) {
                skuItems.add(fragment.specData.getSkus().get(i));
            }
            fragment.specData.setSkus(skuItems);

            msg.what = 5;
        } else {
            msg.what = 6;
            msg.obj = fragment.specData.getMessage();
        }
        fragment.handler.sendMessage(msg);
    }
}
