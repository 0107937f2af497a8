/*
 * Fetches the user's cart and reports the result to the fragment's handler. On code 100 it fills
 * the fragment's storeList and storeBuffer, selects every SKU in salesman mode, and sends what 1.
 * Any other code sends what 2.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;

class CartLoadTask implements Runnable {
    final NewShopCartFragment fragment;

    CartLoadTask(NewShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String response = HomeApi.getCarts(fragment.userId);
        Business business = new Business(response);
        Message message = Message.obtain();

        if (business.getCode() == 100) {
            // storeList and storeBuffer each get their own fetchBusinesses call, and only
            // storeList is walked by the salesman loop below.
            fragment.storeList = business.fetchBusinesses();
            fragment.storeBuffer = business.fetchBusinesses();

            // With salesman mode on (a self-salesman starts with it on), every SKU of every store
            // is selected after a reload, as switching the mode on does.
            if (fragment.isSalesman) {
                for (Business storeData : fragment.storeList) {
                    for (Goods t : storeData.getGoods()) {
                        for (GoodsSku goodsData : t.getSkuList()) {
                            goodsData.setSelected(true);
                            // A SKU whose canFreeBuyNum is exactly "1" gets changeNum "1" and its
                            // low-buy flag cleared. PriceAdjustCallback then steps and floors its
                            // quantity by 1, so typing 7 stays 7. Other SKUs keep their values.
                            if (!TextUtils.isEmpty(goodsData.getCanFreeBuyNum())
                                    && goodsData.getCanFreeBuyNum().equals("1")) {
                                goodsData.setChangeNum("1");
                                goodsData.setLowBuyExceeded(false);
                            }
                        }
                    }
                }
            }

            // Both lists are written before this message goes out, so the handler reads the new
            // data.
            message.what = 1;
        } else {
            message.what = 2;
        }

        fragment.handler.sendMessage(message);
    }
}
