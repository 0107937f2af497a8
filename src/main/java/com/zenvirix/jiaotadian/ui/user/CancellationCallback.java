/*
 * Reacts to the account-cancellation request, and both outcomes close the popup first. An empty
 * reply or a failure shows a toast, using the failure message when one is given. A reply whose
 * JSON code is 100 stops the chat service, logs the user out and returns to the login screen.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.service.ChatService;

import app.common.ToastUtils;

class CancellationCallback extends HttpCallback {
    private final CancellationAccountActivity activity;

    CancellationCallback(CancellationAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissPopup();
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show(activity.context, "注销失败");
            return;
        }
        int code = JsonParser.getCode(result);
        if (code == 100) {
            ToastUtils.show(activity.context, "注销成功");
            // The chat service is stopped and the session cleared before the login screen starts;
            // finish then takes this screen off the back stack.
            activity.stopService(new Intent(activity.context, ChatService.class));
            UserUtils.logout(activity.context);
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();

        }

    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissPopup();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity.context, msg);
        } else {
            ToastUtils.show(activity.context, "注销失败");
        }

    }
}
