package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.util.ResponseHandler;

/**
 * Loads the chat target for scene 4 and the last user id, off the main thread.
 */
class LoginUserInfoTask implements Runnable {
    private final LoginActivity activity;

    LoginUserInfoTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result = ChatApi.getSceneChatTarget(4, activity.lastUserId);
        CustomerServiceInfo msg = new CustomerServiceInfo(result);
        // On code 100 the parsed info and its login result are stored before message 13 is sent.
        // On any other code message 14 is sent with the server code.
        if (msg.getCode() == 100) {
            message.what = 13;
            msg.parseData();
            activity.socialUserInfo = msg;
            activity.socialLoginResult = activity.socialUserInfo.getLoginResult();
            ResponseHandler.sendResult(activity.getHandler(), 13, 100, "");
        } else {
            message.what = 14;
            ResponseHandler.sendResult(activity.getHandler(), 14, msg.getCode(), "");
        }
    }
}
