/*
 * A Runnable that submits the company sign-up form. It reads the user token, category, business
 * name, contact and phone from MineCompanyInfoActivity, sends them with params and a timestamp,
 * and reports the result to the activity's messageHandler. Reply code 100 sends message 2; any
 * other code sends message 3 with the server's message text.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.CompanyInfoSubmitResult;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.HashMap;

class PostRequestRunnable implements Runnable {
    final MineCompanyInfoActivity activity;
    final HashMap params;

    PostRequestRunnable(MineCompanyInfoActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // The timestamp is whole seconds: 12,345 ms divided by 1000 gives 12, sent as "12".
        String result = ApiClient2.signRequest(this.params, activity.userToken, activity.submitCategoryId,
                activity.businessName, activity.linkman, activity.mobilePhone, "", String.valueOf(System.currentTimeMillis() / 1000));
        BaseResponse2 resultData = new CompanyInfoSubmitResult(result);
        // The message is stored on the activity's shared message field before it is sent, so a
        // second concurrent run would overwrite it.
        activity.message = Message.obtain();
        if (resultData.getCode() == 100) {
            activity.message.what = 2;
            activity.messageHandler.sendMessage(activity.message);
        } else {
            activity.message.what = 3;
            // On failure the server's message text travels in obj for the handler to show.
            activity.message.obj = resultData.getMessage();
            activity.messageHandler.sendMessage(activity.message);
        }
    }
}
