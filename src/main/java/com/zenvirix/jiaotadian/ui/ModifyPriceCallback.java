/*
 * HTTP callback for the price change. An empty reply or any code other than 100 shows a failure
 * toast and leaves the screen open, so the user can try again.
 */
package com.zenvirix.jiaotadian.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

/**
 * Handles the modify price request; on success code 100 it returns RESULT_OK and closes.
 */
class ModifyPriceCallback extends HttpCallback {
    final ModifyPriceNumActivity activity;

    ModifyPriceCallback(ModifyPriceNumActivity modifyPriceNumActivity) {
        this.activity = modifyPriceNumActivity;
    }

    @Override
    public void onSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showToast(this.activity.context, "修改失败");
        } else if (JsonParser.getCode(response) == 100) {
            ToastUtils.showToast(this.activity.context, "修改成功");
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            ToastUtils.showToast(this.activity.context, "修改失败");
        }
    }

    /**
     * Network errors show the message passed to this callback when it has text, and otherwise the
     * same failure toast used for a bad reply.
     */
    @Override
    public void onError(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this.activity.context, message);
        } else {
            ToastUtils.showToast(this.activity.context, "修改失败");
        }
    }
}
