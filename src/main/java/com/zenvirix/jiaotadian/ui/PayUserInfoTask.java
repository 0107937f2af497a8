/*
 * Worker-thread task that fetches the user's coupon data and, on code 100, parses it and stores
 * the MarqueeModel in activity.userCouponResult; on any other code the field keeps its previous
 * value.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.MarqueeModel;

class PayUserInfoTask implements Runnable {
    final PayActivity activity;

    PayUserInfoTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result = ApiClient2.getUserCoupons();
        MarqueeModel response = new MarqueeModel(result);
        if (response.getCode() == 100) {
            response.parseData();
            activity.userCouponResult = response;
        }
    }
}
