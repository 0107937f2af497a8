/*
 * Fetches the coupon counts for the current user ID as a string, parses it into a CouponModel and
 * stores the model on UserCouponActivity. It then signals the activity through its handler.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.util.UserUtils;

class UserCouponLoadTask implements Runnable {
    final UserCouponActivity activity;

    UserCouponLoadTask(UserCouponActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        String couponCounts = ApiClient2.getCouponCounts(UserUtils.getUserId(this.activity.getPageContext()));
        UserCouponActivity userCouponActivity = this.activity;
        CouponModel couponModel = new CouponModel(couponCounts);
        couponModel.parseCouponCounts();
        // The model is stored before the message is sent, so the handler finds the new data
        // already in place.
        userCouponActivity.couponModel = couponModel;
        // The needRefresh flag only picks the message code, 1 or 0. The data loaded is the same
        // either way.
        if (this.activity.needRefresh) {
            this.activity.sendHandlerMessage(1);
        } else {
            this.activity.sendHandlerMessage(0);
        }
    }
}
