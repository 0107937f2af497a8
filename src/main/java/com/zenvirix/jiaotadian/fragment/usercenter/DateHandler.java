/*
 * Turns DateFragment's background results into list updates or toasts on the handler's thread.
 * Unknown what values fall through the switch and are ignored.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

/**
 * Routes DateFragment's background results: 0 welfare taken (the list is fetched again), 1 taking
 * failed, 2 list fetched (shown), 3 fetch failed; failures toast the server's message.
 */
class DateHandler extends Handler {
    final DateFragment owner;

    DateHandler(DateFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // A successful take only calls loadData again and does not touch the shown list
            // itself.
            case 0:
                owner.loadData();
                break;
            case 2:
                // The dates are updated before showDates runs, so the view that appears holds the
                // new data.
                owner.updateDates();
                owner.showDates();
                break;
            case 1:
            case 3:
                // A null obj and an empty message are treated the same; for example, obj "" shows
                // the general failure toast.
                if (message.obj == null || TextUtils.isEmpty(message.obj.toString())) {
                    ToastUtils.showToast(owner.context, "加载失败");
                } else {
                    ToastUtils.showToast(owner.context, message.obj.toString());
                }
                break;
        }
    }
}
