/*
 * Thread that reads the code, new password and confirmation from the activity's fields and submits
 * them with the user id through UserApi.editPayPassword. The reply's code and message go to the
 * handler.
 */
package com.zenvirix.module.setting.ui;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.shop.main.system.UserApi;

/**
 * 提交支付密码（app.user/edituserpaypwd）：成功发 what 1
 */
class SetPayPwdTask extends Thread {
    private final SettingSetPayPwdActivity activity;

    SetPayPwdTask(SettingSetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Whitespace at either end is trimmed from all three fields before they are submitted.
        String pwd = activity.newPwdEdit.getText().toString().trim();
        String result = UserApi.editPayPassword(UserUtils.getUserId(activity.getPageContext()),
                activity.codeEdit.getText().toString().trim(), pwd, activity.confirmPwdEdit.getText().toString().trim());
        int code = JsonParser.getCode(result);
        String msg = ResponseHandler.getMessageText(result);
        // Success sends what 1, unlike the what 0 that SendCodeTask sends to the same activity, so
        // one handler can tell the two replies apart.
        if (100 == code) {
            ResponseHandler.sendMessageWithArgs(activity.getHandler(), 1, code, msg);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
