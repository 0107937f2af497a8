/*
 * Loads the welfare-centre data for the current user and ImageConfig.WELFARE_TYPE when run. It
 * reports through the activity's handler: message 0 on code 100, otherwise message 1 carrying the
 * server message.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.model.user.WelfareTypeList;
import com.zenvirix.jiaotadian.util.UserUtils;

class WelfareDataTask implements Runnable {
    final WelfareCentreActiivty activity;

    WelfareDataTask(WelfareCentreActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result = ApiClient2.getWelfareCenterData(UserUtils.getUserId(activity.context), String.valueOf(ImageConfig.WELFARE_TYPE));
        WelfareTypeList welfareResult = new WelfareTypeList(result);
        if (welfareResult.getCode() == 100) {
            message.what = 0;
            // wealthList is set before the message is sent, so whatever handles message 0 can
            // already read the parsed list.
            activity.wealthList = welfareResult.parseWelfareTypes();
        } else {
            message.what = 1;
            message.obj = welfareResult.getMsg();
        }
        activity.handler.sendMessage(message);
    }
}
