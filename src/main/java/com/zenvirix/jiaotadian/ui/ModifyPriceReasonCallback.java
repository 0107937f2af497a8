/*
 * Loads the price-change reasons. A non-empty reply is wrapped in AlterType and, only when its
 * code is 100, parsed into activity.reasonList. Other replies leave the list unchanged without a
 * message. Errors show the message passed in, or a fixed fetch-failed text when it is empty.
 */
package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.model.user.AlterType;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

class ModifyPriceReasonCallback extends HttpCallback {
    final ModifyPriceNumActivity activity;

    ModifyPriceReasonCallback(ModifyPriceNumActivity modifyPriceNumActivity) {
        this.activity = modifyPriceNumActivity;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            AlterType alterType = new AlterType(response);
            if (alterType.getCode() == 100) {
                this.activity.reasonList = alterType.parseList();
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this.activity.context, message);
        } else {
            ToastUtils.showToast(this.activity.context, "获取原因失败");
        }
    }
}
