/*
 * Binds the current user to a service manager with a token, then reports the result to the
 * activity's handler. The service code is read from the raw response; 100 sends message 0 with the
 * code and message text, and any other code sends an error message for the activity to handle.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

class UserBindingServiceRunnable implements Runnable {
    final UserBindingServiceManagerActivity activity;
    final String token;

    UserBindingServiceRunnable(UserBindingServiceManagerActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        // Makes the request with the user id read from storage and blocks until the raw response
        // returns, so this must run off the main thread.
        String requestResult = ApiClient2.bindServiceManager(UserUtils.getUserId(this.activity.getPageContext()), this.token);
        int code = JsonParser.getCode(requestResult);
        String message = ResponseHandler.getMessage(requestResult);
        // Only 100 counts as success; every other code, including a failed parse, goes through the
        // error message.
        if (100 == code) {
            ResponseHandler.sendMessage(this.activity.getHandler(), 0, code, message);
        } else {
            ResponseHandler.sendErrorMessage(this.activity.getHandler(), code, message);
        }
    }
}
