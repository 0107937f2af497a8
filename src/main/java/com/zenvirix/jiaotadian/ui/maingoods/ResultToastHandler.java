/*
 * Turns messages sent to the goods manager screen into toasts. A what of 0, or any value other
 * than 1, shows nothing, while a what of 1 shows the message object's text.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class ResultToastHandler extends Handler {
    final GoodsMangerActivity activity;

    ResultToastHandler(GoodsMangerActivity goodsMangerActivity) {
        this.activity = goodsMangerActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        if (i == 0) {
            return;
        }
        if (i == 1) {
            // A null object, or one whose text is empty, falls back to a fixed message.
            if (message.obj == null || TextUtils.isEmpty(message.obj.toString())) {
                ToastUtils.showToast(this.activity.context, "加载失败");
            } else {
                ToastUtils.showToast(this.activity.context, message.obj.toString());
            }
        }
    }
}
