/*
 * Main-thread side of the delivery screen's worker tasks: what 0 and 1 come from DeliveryInfoTask,
 * filling the receiver fields or showing the error view and a toast, and 2 and 3 come from
 * DeliverySubmitTask, showing the success dialog or a fixed failure toast.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class DeliveryResultHandler extends Handler {
    final DeliveryActivity activity;

    DeliveryResultHandler(DeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.hideLoading();
                activity.fillReceiverInfo();
                break;
            case 1:
                activity.showLoadError();
                Object obj = msg.obj;
                // The server message is shown only when present and non-empty; otherwise a fixed
                // text is used.
                if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                    activity.showToast(msg.obj.toString());
                } else {
                    activity.showToast("加载失败");
                }
                break;
            case 2:
                activity.showSuccessDialog();
                break;
            case 3:
                ToastUtils.showToast(activity.context, "提交失败");
                break;
        }
    }
}
