/*
 * Opens a chat with the order's customerService through activity.openChat. If that contact's user
 * id is "0" or matches the signed-in user's id, it shows a cannot-contact-yourself toast instead.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

class ChatClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ChatClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!"0".equals(activity.customerService.getUserId()) && !UserUtils.getUserId(activity.context)
                .equals(activity.customerService.getUserId())) {
            activity.openChat(activity.customerService);
        } else {
            ToastUtils.show(activity.context, "不能联系自己");
        }
    }
}
