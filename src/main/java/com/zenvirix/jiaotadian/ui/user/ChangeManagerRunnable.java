/*
 * Posts the prepared request, reads the reply's code and reports back through the activity. Code
 * 100 stores a success title in dialogTitle and sends handler message 4. Any other code stores the
 * server's message or a fixed failure text and sends message 5.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;

class ChangeManagerRunnable
implements Runnable {
    final UserUserInfoEditActivity activity;
    final String rawParams;

    ChangeManagerRunnable(UserUserInfoEditActivity activity, String rawParams) {
        this.activity = activity;
        this.rawParams = rawParams;
    }

    @Override
    public void run() {
        String result = ApiClient2.post(this.rawParams);
        BaseResponse2 response = new DeleteResponse(result);
        if (response.getCode() == 100) {
            // dialogTitle is written before the message is sent, so the handler that shows the
            // dialog already has the new title.
            this.activity.dialogTitle = "业务经理更换成功";
            this.activity.sendHandlerMessage(4);
        } else {
            // An empty or null server message falls back to the fixed failure text.
            if (!TextUtils.isEmpty(response.getMessage())) {
                this.activity.dialogTitle = response.getMessage();
            } else {
                this.activity.dialogTitle = "更换失败";
            }
            this.activity.sendHandlerMessage(5);
        }
    }
}
