/*
 * Sends the forget-password request when run and passes the result to the activity's handler. A
 * success sends message 0 with the server hint as obj, and every other code goes through the
 * shared error path with that code and hint.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class ForgetPwdRequestTask implements Runnable {
    final String extra;
    final String code;
    final ForgetPwdActivity activity;
    final String value;

    ForgetPwdRequestTask(ForgetPwdActivity activity, String value, String extra, String code) {
        this.activity = activity;
        this.value = value;
        this.extra = extra;
        this.code = code;
    }

    @Override
    public void run() {
        String result = ApiClient2.forgetPassword(value, extra, code);
        int resultCode = JsonParser.getCode(result);
        String msg = ResponseHandler.getHintMsg(result);
        // Only 100 counts as success. Any other value the parser returns takes the error branch.
        if (100 == resultCode) {
            Message message = activity.getNewMessage();
            message.what = 0;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), resultCode, msg);
        }
    }
}
