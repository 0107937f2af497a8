/*
 * Worker job that fetches welfare-center data for the current user, parses it into welfare types
 * on the DateFragment, and posts code 2 on success or code 3 with the server message.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;
import android.util.Log;

import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.WelfareTypeList;

class FetchDetailRunnable implements Runnable {
    final DateFragment owner;

    FetchDetailRunnable(DateFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result = ApiClient2.getWelfareCenterData(UserUtils.getUserId(owner.context), String.valueOf(ImageConfig.WELFARE_TYPE));
        Log.e("result=", result);
        WelfareTypeList response = new WelfareTypeList(result);
        // Only code 100 counts as success; dateList is written before the message is sent, so the
        // handler sees it set.
        if (response.getCode() == 100) {
            message.what = 2;
            owner.dateList = response.parseWelfareTypes();
        } else {
            message.what = 3;
            message.obj = response.getMessage();
        }
        owner.handler.sendMessage(message);
    }
}
