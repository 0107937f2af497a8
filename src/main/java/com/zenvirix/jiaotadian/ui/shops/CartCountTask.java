/*
 * Fetches the user's carts synchronously, sums the goods of every returned business into the
 * activity's cartCount, and then posts message 11 through the activity so the count can be shown.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.Business;

import java.util.List;

class CartCountTask implements Runnable {
    private final ShopsGoodsInfoActivity activity;
    private final String userId;

    CartCountTask(ShopsGoodsInfoActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        // The count is reset before the fetch, so on a code other than 100 it stays 0 and no
        // message is posted.
        this.activity.cartCount = 0;
        String result = HomeApi.getCarts(userId);
        Business responseBusiness = new Business(result);
        if (responseBusiness.getCode() == 100) {
            List<Business> businesses = responseBusiness.fetchBusinesses();
            // Example: two businesses holding 3 and 2 goods give cartCount 5; a null or empty list
            // leaves it at 0.
            if (businesses != null && businesses.size() != 0) {
                for (Business business : businesses) {
                    this.activity.cartCount += business.getGoods().size();
                }
            }

            Message msg = this.activity.obtainMessage();
            msg.what = 11;
            this.activity.sendHandlerMessage(msg);
        }
    }
}
