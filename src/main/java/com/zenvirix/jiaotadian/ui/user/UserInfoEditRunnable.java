package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.UserInfo2;

class UserInfoEditRunnable implements Runnable {

    final UserUserInfoEditActivity activity;

    final String userId;

    UserInfoEditRunnable(UserUserInfoEditActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Blocking network call; run this off the UI thread.
        String result = ApiClient2.getUserInfo(this.userId);
        UserInfo2 userInfo = new UserInfo2(result);
        userInfo.parseJson();
        // userInfo is written from the worker thread before the message 0, so the reader must
        // run after that notification.
        this.activity.userInfo = userInfo;
        this.activity.sendHandlerMessage(0);
    }
}
