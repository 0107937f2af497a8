/*
 * Dials the order's customerService phone through activity.callPhone when tapped. An empty or null
 * phone shows an empty-number toast. A user id of "0", or one equal to the signed-in user's id,
 * shows a cannot-contact-yourself toast instead.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

class CallClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CallClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.customerService.getPhone())) {
            ToastUtils.show(activity.context, "号码为空");
        } else {
            // A contact id of "0" is refused the same way as the user's own id.
            if (!activity.customerService.getUserId().equals("0")
                    && !activity.customerService.getUserId()
                    .equals(UserUtils.getUserId(activity.context))) {
                activity.callPhone(activity.customerService.getPhone());
            } else {
                ToastUtils.show(activity.context, "不能联系自己");
            }
        }
    }
}
