/*
 * Receives OrderListLoadTask results on the main thread: code 1 shows the orders, code 2 shows an
 * error, and code 3 shows the empty list plus a toast.
 */
package com.zenvirix.modules.smack.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

/**
 * 订单列表碎片类消息处理回调类
 *
 */
class OrderListMessageHandler extends Handler {
    final OrderListFragment fragment;

    OrderListMessageHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                //加载成功
                fragment.showOrders();
                break;
            case 2:
                //加载失败
                if (null != msg.obj && !TextUtils.isEmpty(msg.obj.toString())) {
                    fragment.showError(msg.obj.toString());
                } else {
                    fragment.showError("加载失败");
                }
                break;
            case 3:
                // newOrders is empty here, so page 1 shows the empty view; the toast then uses the
                // server message or the fixed fallback.
                fragment.showOrders();
                if (null != msg.obj && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.show(fragment.getContext(), msg.obj.toString());
                } else {
                    ToastUtils.show(fragment.getContext(), "加载失败");
                }
                break;
            default:
                break;
        }
    }
}
