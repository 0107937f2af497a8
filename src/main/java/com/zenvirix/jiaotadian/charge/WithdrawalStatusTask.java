/*
 * Sends the account and name from an AccountInfo, together with the stored user token, to
 * ApiClient2.submitAccountInfo in one blocking call. The response code and message go back to the
 * withdrawal screen's handler.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import base.common.data.account.model.AccountInfo;

class WithdrawalStatusTask implements Runnable {
    final WithdrawalActivity activity;
    final AccountInfo request;

    WithdrawalStatusTask(WithdrawalActivity activity, AccountInfo request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        String token = UserUtils.getToken(this.activity.getBaseContext());
        String account = request.getAccount();
        String name = request.getName();
        // The type argument is fixed at "1" for every submission from this task.
        String type = "1";
        String response = ApiClient2.submitAccountInfo(token, account, name, type);
        Message message = Message.obtain();
        int code = JsonParser.getCode(response);
        String msg = ResponseHandler.getMessage(response);
        // This uses what 3, with the code in arg1 and the message text in obj, so the handler can
        // tell it apart from WithdrawalRequestTask's what 1.
        message.what = 3;
        message.arg1 = code;
        message.obj = msg;
        this.activity.handler.sendMessage(message);
    }
}
