/*
 * Takes a date picked in OrderStatisticsActivity and, depending on pickType (1 for the start, 2
 * for the end), checks it against the other bound. If it passes, the date is stored on the
 * activity, shown in the matching TextView, and the orders are reloaded through loadOrders.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.modules.smack.util.ChatTimeFormatter;

import app.common.ToastUtils;

class OrderDateSelectListener implements DataCallback {
    final OrderStatisticsActivity activity;
    final int pickType;

    OrderDateSelectListener(OrderStatisticsActivity activity, int pickType) {
        this.activity = activity;
        this.pickType = pickType;
    }

    @Override
    public void onResult(Object value) {
        String date = String.valueOf(value);
        // Only values longer than ten characters are used, and they are cut to their first ten. A
        // value of ten characters or fewer is dropped with no message.
        if (date.length() > 10) {
            date = date.substring(0, 10);
            if (pickType == 1) {
                // A positive daysBetween against endDate rejects the new start with a toast and
                // leaves startDate and the list unchanged. A result of zero passes.
                if (ChatTimeFormatter.daysBetween(date, activity.endDate) > 0) {
                    ToastUtils.showToast(activity.context, "查询开始时间应小于结束时间");
                    return;
                }
                activity.startDate = date;
                activity.tvStartTime.setText(activity.startDate);
                activity.loadOrders();
            } else if (pickType == 2) {
                // For the end date the check is reversed: a negative daysBetween against startDate
                // rejects it and leaves endDate unchanged, while zero passes.
                if(ChatTimeFormatter.daysBetween(date, activity.startDate) < 0) {
                    ToastUtils.showToast(activity.context, "查询结束时间应大于开始时间");
                    return;
                }
                activity.endDate = date;
                activity.tvEndTime.setText(activity.endDate);
                activity.loadOrders();
            }
        }
    }
}
