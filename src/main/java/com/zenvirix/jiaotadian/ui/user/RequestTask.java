/*
 * Sends the phone binding request with the phone, extra, code and invite code held on the
 * UserBindingPhoneRunnable, waiting for the response string. It reports to the activity's handler:
 * code 100 goes through sendResult with what 0, and any other code goes through sendFailure, each
 * with the server message.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class RequestTask implements Runnable{

    final UserBindingPhoneRunnable task;
    RequestTask(UserBindingPhoneRunnable task){
        this.task = task;
    }

    @Override
    public void run() {
        String result = ApiClient2.bindPhone(task.phone,task.extra,task.code,task.inviteCode);

        int code = JsonParser.getCode(result);
        String message = ResponseHandler.getMessage(result);

        if (100 == code) {
            ResponseHandler.sendResult(task.activity.getHandler(),0 ,code,message);
        } else {
            ResponseHandler.sendFailure(task.activity.getHandler(), code,message);
        }
    }
}
