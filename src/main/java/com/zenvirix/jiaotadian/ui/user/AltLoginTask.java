/*
 * Sends the alternate login request and reports the result to LoginActivity only through the
 * activity's handler. The response is parsed for a code and a message text. Code 100 with a parsed
 * user that has a user id stores that user on the activity and sends message kind 0. Every other
 * outcome sends kind 2.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.UserInfo;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

class AltLoginTask implements Runnable {
    final LoginActivity activity;
    final String password;
    final String loginName;
    
    AltLoginTask(LoginActivity activity, String password, String loginName) {
        this.activity = activity;
        this.password = password;
        this.loginName = loginName;
    }
    
    @Override
    public void run() {
        // The client id read from the page context is sent along with the credentials; a null or
        // empty result means there is nothing to parse.
        String result = ApiClient2.altLogin(password, loginName, UserUtils.getClientId(
            activity.getPageContext()));
        if (TextUtils.isEmpty(result)) {
            // With no response there is no server code, so -1 and a fixed login-failed text are
            // sent.
            ResponseHandler.sendMessageWithArgs(activity.getHandler(), 2, -1, "登录失败");
        } else {
            int code = JsonParser.getCode(result);
            String msg = ResponseHandler.getMessageText(result);
            if (100 == code) {
                UserInfo userInfo = new UserInfo(result);
                // userInfo is assigned before the id check, so after a kind 2 message the activity
                // may hold null or a user without an id.
                activity.userInfo = userInfo.parseUserInfo();
                if (activity.userInfo != null && !TextUtils.isEmpty(
                    activity.userInfo.getUserId())) {
                    ResponseHandler.sendMessageWithArgs(activity.getHandler(), 0, code, msg);
                } else {
                    ResponseHandler.sendMessageWithArgs(activity.getHandler(), 2, code, msg);
                }
            } else {
                ResponseHandler.sendMessageWithArgs(activity.getHandler(), 2, code, msg);
            }
        }
    }
}
