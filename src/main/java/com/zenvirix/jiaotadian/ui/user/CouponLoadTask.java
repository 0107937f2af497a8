/*
 * Requests the user's coupons for the given content and hands the parsed code and message text to
 * the activity's handler, so the result reaches the UI as a message.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 优惠券中心的网络请求任务
 */
class CouponLoadTask implements Runnable {
    final UserCouponCenterActivity activity;
    final String content;

    CouponLoadTask(UserCouponCenterActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        String result = ApiClient2.getCoupon(UserUtils.getUserId(activity.getPageContext()), content);
        int code = JsonParser.getCode(result);
        String msg = ResponseHandler.getMessageText(result);
        // Code 100 is sent through sendMessageWithArgs with 0 and the code as arguments; every
        // other code, failures included, goes through sendMessage with that code.
        if (100 == code) {
            ResponseHandler.sendMessageWithArgs(activity.getHandler(), 0, code, msg);
        } else {
            ResponseHandler.sendMessage(activity.getHandler(), code, msg);
        }
    }
}
