/*
 * Off the main thread, adds up the goods in every cart business of the current user into
 * MainActivity.cartCount, then posts MSG_CART_COUNT.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

class CountItemsTask implements Runnable {
    final MainActivity activity;

    CountItemsTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reset first because the loop below adds to the field instead of assigning it.
        activity.cartCount = 0;
        activity.userId = UserUtils.getUserId(activity.getPageContext());
        String resultData = HomeApi.getCarts(activity.userId);
        Business responseParser = new Business(resultData);
        // On any other code the count stays zero and no message is posted.
        if (responseParser.getCode() == 100) {
            List<Business> businesses = responseParser.fetchBusinesses();
            // With code 100 but a null or empty list, a count of zero is still posted.
            if (businesses != null && businesses.size() != 0) {
                for (Business business : businesses) {
                    activity.cartCount += business.getGoods().size();
                }
            }

            Message msg = activity.getNewHandlerMessage();
            msg.what = MainActivity.MSG_CART_COUNT;
            activity.sendHandlerMessage(msg);
        }
    }
}
