/*
 * Thread that sends the user id with the old and new passwords through UserApi.editPassword and
 * passes the reply's code and message text to the activity's handler.
 */
package com.zenvirix.module.setting.ui;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.shop.main.system.UserApi;

/**
 * 修改登录密码（user/usereditpassword）：成功发 what 0，失败按错误码发出
 */
class ModifyLoginPwdTask extends Thread {
    private final SettingModifyLoginPwdActivity activity;
    private final String oldPwd;
    private final String newPwd;

    ModifyLoginPwdTask(SettingModifyLoginPwdActivity activity, String oldPwd, String newPwd) {
        this.activity = activity;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    @Override
    public void run() {
        String result = UserApi.editPassword(UserUtils.getUserId(activity.getPageContext()), oldPwd, newPwd);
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
