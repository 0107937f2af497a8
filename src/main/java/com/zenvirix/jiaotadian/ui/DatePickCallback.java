/*
 * Receives a date picked for the chat search range and, by type, stores it as the activity's start
 * or end date and shows it in the matching TextView. Each new date is checked against the other
 * end of the range with ChatTimeFormatter.daysBetween, and a toast replaces the update when the
 * check fails.
 */
package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.modules.smack.util.ChatTimeFormatter;

import app.common.ToastUtils;

class DatePickCallback implements DataCallback {
    final SearchChatActivity activity;
    // 1 = start time, 2 = end time
    final int type;

    DatePickCallback(SearchChatActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResult(Object result) {
        String value = String.valueOf(result);
        // Values of 10 chars or fewer reset both search times to the default range; longer ones keep only the first 10
        // chars, e.g. "2020-01-05 10:00" gives "2020-01-05".
        if (value.length() > 10) {
            String date = value.substring(0, 10);
            if (type == 1) {
                // A positive daysBetween against the current end date rejects the new start date
                // and keeps the old one.
                if (ChatTimeFormatter.daysBetween(date, activity.searchEndDate) > 0) {
                    ToastUtils.showToast(activity.context, "查询开始时间应大于结束时间");
                    return;
                }
                activity.searchStartDate = date;
                activity.tvStartTime.setText(activity.searchStartDate);
            } else if (type == 2) {
                // A negative daysBetween against the current start date rejects the new end date;
                // a type other than 1 or 2 changes nothing.
                if (ChatTimeFormatter.daysBetween(date, activity.searchStartDate) < 0) {
                    ToastUtils.showToast(activity.context, "查询结束时间应小于开始时间");
                    return;
                }
                activity.searchEndDate = date;
                activity.tvEndTime.setText(activity.searchEndDate);
            }
        } else {
            activity.initDateRange();
        }
    }
}
