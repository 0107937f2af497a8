/*
 * Receives a picked date for OrderStatisticsActivity. It stores the day part as startDate or
 * endDate, shows it in the matching label and reloads the orders.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.listener.DataCallback;

/**
 * The picked day ("yyyy-MM-dd HH:mm:ss") becomes the start (type 1) or end (type 2) of the
 * statistics period, and the orders are loaded again.
 */
class OrderStatisticsDateSelectListener implements DataCallback {
    final OrderStatisticsActivity activity;
    final int dateType;

    OrderStatisticsDateSelectListener(OrderStatisticsActivity activity, int dateType) {
        this.activity = activity;
        this.dateType = dateType;
    }

    @Override
    public void onResult(Object object) {
        // Keeps the first ten characters, the yyyy-MM-dd part, so the value's text must be at
        // least that long.
        String date = String.valueOf(object).substring(0, 10);
        // Any dateType other than 1 is treated as the end date.
        if (dateType == 1) {
            activity.startDate = date;
            activity.tvStartTime.setText(date);
        } else {
            activity.endDate = date;
            activity.tvEndTime.setText(date);
        }
        activity.loadOrders();
    }
}
