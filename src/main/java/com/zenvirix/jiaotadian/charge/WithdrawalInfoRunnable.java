/*
 * Loads the user's profile for the withdrawal screen through a blocking API call. It parses the
 * profile onto activity.userInfo and then posts what=2 to the activity's handler.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.UserInfo2;

class WithdrawalInfoRunnable implements Runnable {

    final WithdrawalActivity activity;
    final String userId;

    WithdrawalInfoRunnable(WithdrawalActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        String response = ApiClient2.getUserInfo(userId);
        UserInfo2 userInfo = new UserInfo2(response);
        userInfo.parseJson();
        // userInfo is set before the message is sent, so the handler sees the new profile. what=2
        // is posted whatever the parse produced.
        activity.userInfo = userInfo;
        Message message = Message.obtain();
        message.what = 2;
        activity.handler.sendMessage(message);
    }
}
