package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import common.base.widget.entity.bean.PickedValue;

/**
 * Submits one picked profile value in the background and, on success, switches the activity's edit
 * type to "4".
 */
class ProfileSubmitTask implements Runnable {
    final PickedValue request;
    final UserUserInfoEditActivity activity;

    ProfileSubmitTask(UserUserInfoEditActivity activity, PickedValue request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // The picked value supplies both key and value; the last argument is always "1" here.
        String result = ApiClient2.submitUserInfo(UserUtils.getUserId(activity.getPageContext()), request.getKey(), request.getValue(), "1");
        int code = JsonParser.getCode(result);
        String msg = ResponseHandler.getHintMsg(result);
        if (100 == code) {
            // This is written off the UI thread, before the success message is sent, so the
            // handler sees the new type.
            activity.editType = "4";
            ResponseHandler.sendMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
