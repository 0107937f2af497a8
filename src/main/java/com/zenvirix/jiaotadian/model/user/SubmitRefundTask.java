/*
 * Runnable that submits a refund request for the current user's order with the given request
 * value. It then posts message 2 to refreshHandler for code 100, or 3 for anything else.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 网络请求：提交申请接口；
 */
class SubmitRefundTask implements Runnable {
    /**
     * Sent unchanged as the last argument of setRefund.
     */
    final String requestValue;
    final RefundDetailActivity activity;

    SubmitRefundTask(RefundDetailActivity activity, String refundRequest) {
        this.activity = activity;
        this.requestValue = refundRequest;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        // The user id comes from UserUtils through the activity's context, not from the customerId
        // field that the cancel task uses.
        String json = OrderApi.setRefund(UserUtils.getUserId(activity.context), activity.orderSn,
                requestValue);
        int resultCode = JsonParser.getCode(json);
        if (resultCode == 100) {
            msg.what = 2;
        } else {
            msg.what = 3;
        }
        activity.refreshHandler.sendMessage(msg);
    }
}
