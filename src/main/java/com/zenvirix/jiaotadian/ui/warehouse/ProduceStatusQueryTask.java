/*
 * Sends the activity's user id, departId and jobCode to PlantApi.setUser, with three empty strings
 * and "-1" as the remaining arguments. It posts code 3 to the activity's messageHandler when the
 * response code is 100, and code 4 otherwise. It reaches the activity through the listener that
 * created it.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.PlantApi;

/**
 * 网络请求任务
 */

class ProduceStatusQueryTask implements Runnable {
    final ConfirmDialogListener listener;

    ProduceStatusQueryTask(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String response = PlantApi.setUser(listener.activity.user.getUserId(), listener.activity.departId, listener.activity.jobCode, "", "", "", "-1");
        // An empty response is reported with the same code 4 as a non-100 response code.
        if (!TextUtils.isEmpty(response)) {
            if (JsonParser.getCode(response) == 100) {
                msg.what = 3;
            } else {
                msg.what = 4;
            }
        } else {
            msg.what = 4;
        }
        listener.activity.messageHandler.sendMessage(msg);
    }
}
