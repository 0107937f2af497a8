/*
 * Fetches the current user's share data, parses it into ShareData, stores it on AppraiseActivity
 * and then messages the activity's handler with arg1 100 on success or 101 otherwise.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.shop.main.system.UserApi;
import app.system.model.ShareData;

class AppraiseLoadTask implements Runnable {
    final AppraiseActivity activity;
    
    AppraiseLoadTask(AppraiseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        String userId = UserUtils.getUserId(activity);
        String result = UserApi.getUserShare(userId);
        ResponseHandler.getMessageText(result);
        // shareData is parsed and assigned before the message goes out, so the handler finds it in
        // place; it is assigned even when the code is not 100.
        ShareData shareData = new ShareData(result);
        shareData.parseShareInfo();
        activity.shareData = shareData;
        Message msg = Message.obtain();
        int code = JsonParser.getCode(result);
        if (code == 100) {
            msg.arg1 = 100;
            activity.handler.sendMessage(msg);
        } else {
            msg.arg1 = 101;
            activity.handler.sendMessage(msg);
        }
    }
}
