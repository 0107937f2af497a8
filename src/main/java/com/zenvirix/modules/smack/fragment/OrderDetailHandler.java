/*
 * Delivers background load results to the fragment's UI: what 1 hides the loading view and fills
 * the order details, what 2 shows the error state plus a toast, and any other code is ignored.
 */
package com.zenvirix.modules.smack.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class OrderDetailHandler extends Handler {

    final SmackOrderDetailFragment fragment;

    OrderDetailHandler(SmackOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // loaded
            case 1:
                fragment.hideLoading();
                fragment.fillOrderDetail();

                break;
            // failed
            case 2:
                fragment.showLoadError();
                // A null or blank obj falls back to the fixed failure text.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(fragment.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(fragment.context, "加载失败");
                }
                break;
        }
    }
}
