/*
 * Turns the result of the shelves request into UI on the main thread. On success it opens the
 * goods manager at position 2 and closes the result screen. On failure it shows a toast and leaves
 * the screen open so the user can retry.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

import com.albetia.hhbaseutils.DialogManager;

class PublishGoodsResultHandler extends Handler {
    final PublishGoodsResultActivity activity;

    PublishGoodsResultHandler(PublishGoodsResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // success
            case 0:
                // The dialog opened by publishGoods is dismissed before navigating, so it does not
                // outlive the finished activity.
                DialogManager.getInstance().dismissDialog();
                Intent intent = new Intent(activity.cxt, GoodsMangerActivity.class);
                intent.putExtra(GoodsMangerActivity.POSITION_KEY,2);
                activity.startActivity(intent);
                activity.finish();
                break;
            // failure
            case 1:
                DialogManager.getInstance().dismissDialog();
                // PublishGoodsRunnable never sets msg.obj, so in practice this branch falls
                // through to the fixed failure text.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.cxt, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.cxt, "申请上架失败");
                }
                break;
        }
    }
}
