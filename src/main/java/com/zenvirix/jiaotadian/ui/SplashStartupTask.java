/*
 * Background startup check for the splash screen. It gathers user id, device id, app version and
 * page size, requests the channel configuration, and reports the outcome to the activity's
 * handler. On result code 100 it parses update info into advertDataHolder, then posts what = 1
 * when the server version number is higher than the installed version code and what = 0 otherwise.
 * Any other code posts what = 10. Each posted message carries the response's message text in obj
 * and the code in arg1.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import app.common.DeviceInfo;
import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.update.AppUpdateHelper;
import com.zenvirix.jiaotadian.update.UpdateInfo;

class SplashStartupTask implements Runnable {
    final SplashAdvertsActivity activity;

    SplashStartupTask(SplashAdvertsActivity splashAdvertsActivity) {
        this.activity = splashAdvertsActivity;
    }

    public void run() {
        String deviceId;
        if (!PermissionUtils.hasPermissions(activity, PermissionNames.PHONE_STATE_PERMISSIONS)) {
            // When the phone-state permissions are not held, the id sent is "0"; otherwise the device
            // id is read.
            deviceId = "0";
        } else {
            deviceId = DeviceInfo.getDeviceId(AlbetiaApplication.getAppContext());
        }
        // An empty device id is replaced by a fixed fallback string, so the request always carries
        // a value.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "000000000000000";
        }
        String userId = UserUtils.getUserId(activity.context);
        String response = activity.channelHelper.requestConfig(
                userId,
                deviceId,
                AppUpdateHelper.getInstance().getVersionName(activity.context),
                AppUpdateHelper.getInstance().getVersionCode(activity.context),
                ImageConfig.pageSize
        );
        int code = JsonParser.getCode(response);
        Message message = new Message();
        message.obj = ResponseHandler.getMessageText(response);
        message.arg1 = code;

        if (100 == code) {
            activity.advertDataHolder = UpdateInfo.parseUpdateInfo(response);
            // When the parsed version number is empty, no message is posted.
            if (!TextUtils.isEmpty(activity.advertDataHolder.getVersionNum())) {
                int localCode = DeviceInfo.getVersionCode(activity.context, null);
                int serverCode = Integer.valueOf(activity.advertDataHolder.getVersionNum()).intValue();
                // Example: a server value of 12 against installed 11 posts what = 1; 11 against 11
                // posts what = 0.
                if (serverCode > localCode) {
                    message.what = 1;
                    activity.messageHandler.sendMessage(message);
                } else {
                    message.what = 0;
                    activity.messageHandler.sendMessage(message);
                }
            }
        } else {
            message.what = 10;
            this.activity.messageHandler.sendMessage(message);
        }
    }
}
