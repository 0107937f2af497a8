/*
 * Fetches recharge information for the activity's amountFen through a blocking API call. It stores
 * the parsed response on the activity and reports the outcome to the activity as a Message.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.DeleteResponse;

class ChargeInfoRunnable implements Runnable {
    final ChargeActivity activity;

    ChargeInfoRunnable(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String response = ApiClient2.getRechargeInfo(activity.amountFen);
        activity.rechargeInfo = new DeleteResponse(response);
        // Code 100 posts what=3. Any other code posts what=4 and puts the server's message in obj,
        // so the handler can show it.
        if (activity.rechargeInfo.getCode() == 100) {   // 返回成功
            message.what = 3;
        } else {
            message.what = 4;
            message.obj = activity.rechargeInfo.getMsg();
        }
        activity.sendHandlerMessage(message);
    }
}
