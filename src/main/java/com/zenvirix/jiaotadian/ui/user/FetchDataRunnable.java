/*
 * Asks the order API for the share award of the activity's orderSn, with type "4", and reports to
 * shareHandler. Message 1 follows storing the prize list and share image on the activity. Message
 * 2 is sent when the reply is empty or its code is not 100.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.order.OrderImage;

class FetchDataRunnable
implements Runnable {
    final PaySuccessActivity activity;

    FetchDataRunnable(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result = OrderApi.getShareAward("4", this.activity.orderSn);
        if (TextUtils.isEmpty(result)) {
            message.what = 2;
        } else {
            OrderImage orderImage = new OrderImage(result);
            if (orderImage.getCode() == 100) {
                // Both fields are assigned before the message is sent, so the handler's branch for
                // message 1 can read them.
                this.activity.prizeList = orderImage.parseAwards();
                this.activity.imageUrl = orderImage.getShareImg();
                message.what = 1;
            } else {
                message.what = 2;
            }
        }
        this.activity.shareHandler.sendMessage(message);
    }
}
