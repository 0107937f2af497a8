/*
 * Runnable that makes the blocking login call and reports the outcome through the activity's
 * handler. On JSON code 100 it stores the parsed user data on the activity, then sends what 1 with
 * the code and message. Any other code is sent through the two-argument form with its message.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.UserInfo;

import common.base.social.login.model.LoginParams;

class LoginRequestTask implements Runnable {
    private final LoginActivity activity;
    private final LoginParams params;

    LoginRequestTask(LoginActivity activity, LoginParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // The password is read from the activity and passed through UserUtils.encode; the other
        // fields come from the login params.
        String result = ApiClient2.login(params.getPhone(), params.getLoginType(), params.getDeviceId(), UserUtils.encode(activity.getPassword()), params.getAppVersion());
        int code = JsonParser.getCode(result);
        String message = ResponseHandler.getMessage(result);
        switch (code) {
            case 100:
                activity.userInfo = new UserInfo(result).getUserData();
                ResponseHandler.sendResult(activity.getHandler(), 1, code, message);
                break;

            default:
                ResponseHandler.sendResult(activity.getHandler(), code, message);
                break;
        }
    }
}
