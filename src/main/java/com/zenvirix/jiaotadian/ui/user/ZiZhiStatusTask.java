/*
 * Fetches the status for the current user id through getZiZhiStatus and parses it with
 * DeleteResponse. It posts what 0 to the activity's handler when the code is 100, otherwise what 1
 * with the server message in obj. The request is made synchronously on whatever thread runs this.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

class ZiZhiStatusTask implements Runnable{

    final ZiZhiStatusActivity activity;

    ZiZhiStatusTask(ZiZhiStatusActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        Message message = Message.obtain();
        String result = ApiClient2.getZiZhiStatus(UserUtils.getUserId(activity.context));
        BaseResponse2 response = new DeleteResponse(result);
        if(response.getCode() == 100){
            message.what = 0;
        } else {
            message.what = 1;
            message.obj = response.getMessage();
        }
        activity.handler.sendMessage(message);
    }
}
