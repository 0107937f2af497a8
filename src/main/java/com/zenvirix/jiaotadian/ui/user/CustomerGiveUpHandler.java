/*
 * Handles the result messages of a give-up request on the activity's thread. Message 1 swaps the
 * loading view for the detail view, message 2 shows the error state and a failure toast, and any
 * other code is ignored.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;

import app.common.ToastUtils;

class CustomerGiveUpHandler extends Handler {
    final CustomerGiveUpActivity activity;

    CustomerGiveUpHandler(CustomerGiveUpActivity activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        if (what == 1) {
            this.activity.hideLoading();
            this.activity.showDetail();
        } else if (what == 2) {
            this.activity.showLoadError();
            ToastUtils.showToast(this.activity.context, "处理失败");
        }
    }
}
