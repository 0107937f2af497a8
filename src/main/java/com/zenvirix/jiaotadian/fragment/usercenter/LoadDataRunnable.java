/*
 * Worker job that sends the DateFragment's selected coupon id for the current user, then posts 0
 * on code 100 or 1 with the server message.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

class LoadDataRunnable implements Runnable {
    final DateFragment owner;

    LoadDataRunnable(DateFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result = ApiClient2.getWelfare(UserUtils.getUserId(owner.context), owner.selectedDate);
        // The reply is parsed as a DeleteResponse, but only its code and message are read.
        BaseResponse2 response = new DeleteResponse(result);
        if (response.getCode() == 100) {
            message.what = 0;
        } else {
            message.what = 1;
            message.obj = response.getMessage();
        }
        owner.handler.sendMessage(message);
    }
}
