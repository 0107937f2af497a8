/*
 * Logs in with a third-party account by sending its open id, nickname and avatar with this
 * device's client id. On success it parses the user, then reports to LoginActivity's handler. The
 * message what is 0 for a logged-in user with a phone, 1 for one without and 2 for any failure,
 * with the code and message as arguments.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.UserInfo;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import lib.common.thirdparty.login.model.ThirdUserInfo;

/**
 * 第三方账号登录（user/thirdlogin），结果交给登录页的 handler
 */
class ThirdLoginRunnable implements Runnable {
    final LoginActivity activity;
    final ThirdUserInfo user;

    ThirdLoginRunnable(LoginActivity activity, ThirdUserInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        String result = ApiClient2.thirdLogin(user.getOpenId(), user.getNickName(), user.getAvatar(),
            UserUtils.getClientId(activity.getPageContext()), "");
        int code = JsonParser.getCode(result);
        String msg = ResponseHandler.getMessageText(result);
        if (100 == code) {
            // Written to the activity before any message is sent, so it is in place by the time
            // the handler receives the message.
            activity.userInfo = new UserInfo(result).parseUserInfo();
        }
        // Code 100 alone is not enough: the parsed user must exist and have an id, otherwise
        // message 2 is sent with that code.
        if (100 == code && activity.userInfo != null && !TextUtils.isEmpty(activity.userInfo.getUserId())) {
            // a user without a phone binds one first (LoginActivity's message 1)
            ResponseHandler.sendMessageWithArgs(activity.getHandler(), TextUtils.isEmpty(activity.userInfo.getPhone()) ? 1 : 0, code, msg);
        } else {
            ResponseHandler.sendMessageWithArgs(activity.getHandler(), 2, code, msg);
        }
    }
}
