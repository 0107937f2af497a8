/*
 * Sends the main login request and reports the result to LoginActivity only through its handler. A
 * non-empty response with code 100, whose parsed user has a user id, leads to message kind 0. An
 * empty response, any other code, or a user without an id leads to kind 4, which differs from the
 * kind 2 that AltLoginTask sends.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.UserInfo;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

class LoginTask implements Runnable {
    final LoginActivity activity;
    final String password;
    final String loginName;
    
    LoginTask(LoginActivity activity, String password, String loginName) {
        this.activity = activity;
        this.password = password;
        this.loginName = loginName;
    }
    
    @Override
    public void run() {
        String result = ApiClient2.login(password, loginName, UserUtils.getClientId(
            activity.getPageContext()));
        int code;
        String msg;
        // A null or empty result skips parsing and goes to the final branch, which sends code -1
        // with a fixed login-failed text.
        if (!TextUtils.isEmpty(result)) {
        
            code = JsonParser.getCode(result);
            msg = ResponseHandler.getMessageText(result);
            if (100 == code) {
                UserInfo userInfo = new UserInfo(result);
                // Assigned before the id check, so a kind 4 message can leave null or an id-less
                // user on the activity.
                activity.userInfo = userInfo.parseUserInfo();
                if (activity.userInfo != null && !TextUtils.isEmpty(
                    activity.userInfo.getUserId())) {
                    Handler handler = activity.getHandler();
                    int message = 0;
                    ResponseHandler.sendMessageWithArgs(handler, message, code, msg);
                } else {
                    ResponseHandler.sendMessageWithArgs(activity.getHandler(), 4, code, msg);
                }
            } else {
                ResponseHandler.sendMessageWithArgs(activity.getHandler(), 4, code, msg);
            }
        } else {
            ResponseHandler.sendMessageWithArgs(activity.getHandler(), 4, -1, "登录失败");
        }
    }
}
