/*
 * Passes results from the customer purchase list's loading work to its screen, on the looper this
 * handler is bound to. Code 1 means the list is ready to show, and code 2 means loading failed.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class CustomerBuyGoodsHandler extends Handler {
    final CustomerBuyGoodsListActivity activity;

    CustomerBuyGoodsHandler(CustomerBuyGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.activity.hideLoading();
                this.activity.showGoodsList();
                return;
            case 2:
                // A null or empty message object falls back to a generic load-failure text, so the
                // screen always gets a message.
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                    this.activity.finishLoadWithMessage("加载失败");
                    return;
                } else {
                    this.activity.finishLoadWithMessage(msg.obj.toString());
                    return;
                }
            default:
                return;
        }
    }
}
