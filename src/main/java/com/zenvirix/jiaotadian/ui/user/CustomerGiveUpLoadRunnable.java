/*
 * Runs a blocking request for one customer's give-up records, keyed by the activity's phone, and
 * reports the outcome to the activity's handler: message what 1 when the response code is 100,
 * otherwise what 2.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.CustomerGiveUpResponse;

class CustomerGiveUpLoadRunnable implements Runnable {

    final CustomerGiveUpActivity activity;

    CustomerGiveUpLoadRunnable(CustomerGiveUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String result = ApiClient2.getCustomerGiveUpInfo(activity.phone);
        CustomerGiveUpResponse modelResponse = new CustomerGiveUpResponse(result);
        if (modelResponse.getCode() == 100) {
            // The list is stored on the activity before the message is sent, so the handler's
            // what-1 branch can read it.
            activity.giveUpList = modelResponse.parseAbandonRecords();
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        activity.handler.sendMessage(msg);
    }

}
