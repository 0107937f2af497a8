/*
 * Runs the balance change request for BalanceMangerActivity on a worker thread, reading the
 * activity's customer, amount and operation fields and reporting back through its handler. It
 * needs customerInfo to have been set by an earlier successful query.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

class ChargeRequestTask implements Runnable {
    final BalanceMangerActivity activity;

    ChargeRequestTask(BalanceMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        // Sends the operator's ID, the customer's ID, the amount text as typed and operateType
        // ("1" recharge, "0" deduction).
        String data = ApiClient2.changeCustomerBalance(UserUtils.getUserId(activity.context), activity.customerInfo.getUserId(), activity.editInputMoney.getText().toString(), activity.operateType);
        BaseResponse2 pendingFormInfo = new DeleteResponse(data);
        if (pendingFormInfo.getCode() == 100) {
            // 2: charge succeeded
            msg.what = 2;
            // resultData is written before the message is sent, so it is already set when the
            // handler processes code 2.
            activity.resultData = pendingFormInfo.getResult();
        } else {
            // 3: charge failed
            msg.what = 3;
            msg.obj = pendingFormInfo.getMessage();
        }
        activity.handler.sendMessage(msg);
    }
}
