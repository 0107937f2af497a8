package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.CompanyInfoSubmitResult;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.HashMap;

/**
 * Uploads the personal settle-in form and its images in the background, then reports what 2 or
 * what 3.
 */
class RuZhuSubmitTask implements Runnable {
    final HashMap params;
    final KusuRuZhuPersionActivity activity;

    RuZhuSubmitTask(KusuRuZhuPersionActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // All image paths are read from the activity at run time, so they must be set before the
        // task starts.
        // The personal form holds only the logo; it takes no ID card or licence photos.
        String result = ApiClient2.submitPersonRuZhu(params,
                activity.userId, activity.logoUrl, null, null, null);
        BaseResponse2 status = new CompanyInfoSubmitResult(result);
        Message message = Message.obtain();
        // Code 100 is success; any other code sends what 3 with the server message.
        if (status.getCode() == 100) {
            message.what = 2;
            activity.handler.sendMessage(message);
        } else {
            message.what = 3;
            message.obj = status.getMsg();
            activity.handler.sendMessage(message);
        }
    }
}
