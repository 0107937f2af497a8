/*
 * Fetches the account balance in one blocking call to ApiClient2.getBalance and parses it into a
 * BalanceResponse. The outcome is handed to the balance screen's handler as a Message.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.wallet.BalanceResponse;

class BalanceFetchTask implements Runnable {
    final BalanceActivity activity;

    BalanceFetchTask(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message;
        message = Message.obtain();
        String result = ApiClient2.getBalance();
        BalanceResponse response = new BalanceResponse(result);
        response.parse();
        // Code 100 sends what 1 with the parsed response. Any other code sends what 2 with no
        // payload.
        if (response.getCode() == 100) {
            message.what = 1;
            message.obj = response;
        } else {
            message.what = 2;
        }
        this.activity.handler.sendMessage(message);
    }
}
