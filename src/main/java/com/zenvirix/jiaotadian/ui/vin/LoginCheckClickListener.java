/*
 * Gates a click on login: a logged-in user goes on to the camera permission request, and anyone
 * else is sent to LoginActivity.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.view.View;

import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ActivityNavigator;

class LoginCheckClickListener implements View.OnClickListener {
    final VinActivity activity;

    LoginCheckClickListener(VinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 验证是否已登录；
        if (UserUtils.isLoggedIn(activity.context)) {
            activity.requestCameraPermission();
        } else {
            // The permission request is not retried here after login, so the user has to click
            // again.
            ActivityNavigator.start(activity.context, LoginActivity.class);
        }
    }
}
