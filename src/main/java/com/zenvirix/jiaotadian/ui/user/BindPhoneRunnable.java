/*
 * Calls the phone-binding API on a worker thread and reports to the activity's handler.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

/**
 * 绑定手机号（user/edittelphone）：成功发 what 0，失败发 what 100、arg1 = 返回码
 */
class BindPhoneRunnable implements Runnable {
    private final UserUserInfoBindingPhoneActivity activity;
    private final String userId;
    private final String password;
    private final String code;
    private final String phone;

    BindPhoneRunnable(UserUserInfoBindingPhoneActivity activity, String userId, String password, String code, String phone) {
        this.activity = activity;
        this.userId = userId;
        this.password = password;
        this.code = code;
        this.phone = phone;
    }

    @Override
    public void run() {
        // Blocking network call; the password and code are sent exactly as captured by the
        // constructor.
        String result = ApiClient2.editTelPhone(userId, password, code, phone);
        int resultCode = JsonParser.getCode(result);
        // The server message is read before branching, so both the success and failure messages
        // carry it.
        String msg = ResponseHandler.getMessageText(result);
        if (100 == resultCode) {
            // On success arg1 is always 100, because only that code reaches this branch.
            ResponseHandler.sendMessageWithArgs(activity.getHandler(), 0, resultCode, msg);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), resultCode, msg);
        }
    }
}
