/*
 * Submits the third-party login details for the current user when run. On code 100 it sets the
 * activity's pendingType to "4" before posting message 1, so anything that reads pendingType after
 * that message already sees "4". Any other code sends the error path the code and hint.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.login.model.ThirdLoginModel;

class ProfileSubmitTask implements Runnable {
    final ThirdLoginModel request;
    final UserUserInfoEditActivity activity;

    ProfileSubmitTask(UserUserInfoEditActivity activity, ThirdLoginModel request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // The WeChat login supplies the openid and the unionid (its token); the partner type is always "1" here.
        String result = ApiClient2.submitUserInfo(UserUtils.getUserId(activity.getPageContext()), request.getOpenId(), request.getToken(), "1");
        int code = JsonParser.getCode(result);
        String msg = ResponseHandler.getHintMsg(result);
        if (100 == code) {
            activity.pendingType = "4";
            ResponseHandler.sendMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
