/*
 * Submits a withdrawal with the given type and parameter through one blocking API call. The parsed
 * WithdrawalApiResult goes to the activity's handler.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.wallet.WithdrawalApiResult;

class WithdrawalRequestTask implements Runnable {
    final WithdrawalActivity activity;
    final int requestType;
    final String requestParam;

    WithdrawalRequestTask(WithdrawalActivity activity, int requestType, String requestParam) {
        this.activity = activity;
        this.requestType = requestType;
        this.requestParam = requestParam;
    }

    @Override
    public void run() {
        Message message;
        message = Message.obtain();
        String response = ApiClient2.submitWithdrawal(this.requestType, this.requestParam);
        WithdrawalApiResult result = new WithdrawalApiResult(response);
        result.parse();
        // The message is always what 1, whatever the result says, so the handler has to inspect
        // the result object itself to tell success from failure.
        message.what = 1;
        message.obj = result;
        this.activity.handler.sendMessage(message);
    }
}
