/*
 * Registers an account off the main thread. It reads the invite code from the activity's edit
 * field, calls ApiClient2.register, and passes the code and message to the activity's handler,
 * with what 0 for code 100 and an error message otherwise.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class RegisterTask implements Runnable {
    final RegisterActivity activity;
    final String account;
    final String password;
    final String verifyCode;

    RegisterTask(RegisterActivity activity, String account, String password, String verifyCode) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public void run() {
        // The invite code is read and trimmed when the task runs, not when it is built, and the
        // fourth argument is passed as an empty string.
        String json = ApiClient2.register(account, password, verifyCode, "", activity.inviteCodeEdit.getText().toString().trim());
        int code = JsonParser.getCode(json);
        String msg = ResponseHandler.getMsg(json);
        if (100 == code) {
            ResponseHandler.sendHandlerMessage(activity.getHandler(), 0, code, msg);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
