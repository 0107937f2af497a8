/*
 * Thread that requests a verification code for the given phone through UserApi.getVerifyCode with
 * type "4" and reports the reply's code and message to the activity's handler.
 */
package com.zenvirix.module.setting.ui;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

import app.shop.main.system.UserApi;

/**
 * 设置支付密码的验证码（app.user/getverifycodebyusertel，类型 4）：发送成功发 what 0
 */
class SendCodeTask extends Thread {
    private final SettingSetPayPwdActivity activity;
    private final String phone;

    SendCodeTask(SettingSetPayPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        String result = UserApi.getVerifyCode(phone, "4");
        int code = JsonParser.getCode(result);
        String msg = ResponseHandler.getMessageText(result);
        // Only code 100 counts as success. Any other code goes to sendErrorMessage together with
        // the server's message text.
        if (100 == code) {
            ResponseHandler.sendMessageWithArgs(activity.getHandler(), 0, code, msg);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
