/*
 * Sends the auth info's source image URL to the server as the shop background for the activity's
 * user and business, then reports the outcome to StoreActivity's handler.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class LoadStoreInfoTask implements Runnable {
    final StoreActivity activity;
    final AuthInfoModel authInfo;

    LoadStoreInfoTask(StoreActivity activity, AuthInfoModel authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String json = ApiClient2.setShopBackground(activity.userId, activity.businessId, authInfo.getSourceImageUrl());
        int code = JsonParser.getCode(json);
        String errorMessage = ResponseHandler.getMessage(json);
        // Code 100 sends message 4 with no payload; any other code sends 5 carrying the error
        // message text.
        if (code == 100) {
            message.what = 4;
        } else {
            message.what = 5;
            message.obj = errorMessage;
        }
        activity.handler.sendMessage(message);
    }
}
