package com.zenvirix.modules.smack.fragment;

import android.os.Handler;
import android.os.Message;

import app.common.ToastUtils;

/**
 * Delivers detail results on the main thread. What 3 passes the loaded detail to orderListener;
 * what 4 toasts a fixed failure text.
 */
class OrderDetailMessageHandler extends Handler {
    final OrderDetailDialogFragment dialogFragment;

    OrderDetailMessageHandler(OrderDetailDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                // orderListener must have been set through setOrderListener before an order is
                // selected.
                dialogFragment.orderListener.onResult(dialogFragment.detailResult);
                break;
            case 4:
                ToastUtils.show(dialogFragment.getContext(), "获取订单详情失败");
                break;
            default:
                break;
        }
    }
}
