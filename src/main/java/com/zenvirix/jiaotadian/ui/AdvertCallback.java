/*
 * Handles the startup HTTP response for the splash screen. On success it stores the can_view_price
 * value from the result object through LoginChecker. Both success and error then move the activity
 * to its next screen.
 */
package com.zenvirix.jiaotadian.ui;

import app.json.core.JsonHelper;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.util.LoginChecker;

class AdvertCallback extends HttpCallback {
    final SplashAdvertsActivity activity;

    AdvertCallback(SplashAdvertsActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(String responseText) {
        LoginChecker.setPermissionInfo(JsonHelper.parse(responseText).getObject("result").getString("can_view_price"));
        activity.goToNextScreen();
    }

    @Override
    public void onError(int code, String message) {
        activity.goToNextScreen();
    }
}
