/*
 * Handles load results for the order-statistics screen on the thread whose looper it was created
 * on. Both outcomes dismiss the loading dialog and end the refresh. Success then binds the order
 * list, and failure marks the load failed and shows a toast.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;

import app.common.ToastUtils;

class OrderStatisticsHandler extends Handler {
    final OrderStatisticsActivity activity;

    OrderStatisticsHandler(OrderStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                DialogManager.getInstance().dismissDialog();
                activity.onRefreshComplete();
                activity.bindOrderList();
                break;
            case 1:
                DialogManager.getInstance().dismissDialog();
                activity.onRefreshComplete();
                activity.onLoadFailed();
                // A non-empty msg.obj is shown as the error text, and a null or empty obj falls
                // back to 加载失败. Other what values do nothing.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.context, "加载失败");
                }

                return;
        }

    }
}
