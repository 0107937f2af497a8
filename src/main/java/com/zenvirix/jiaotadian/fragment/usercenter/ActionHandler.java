/*
 * Turns the ids that DateFragment's work posts into toasts and screen updates on this handler's
 * looper. Id 0 reports a successful claim and reloads the data, ids 1 and 3 show the server text
 * or a fixed fallback, and id 2 refreshes the dates.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class ActionHandler extends Handler {
    final DateFragment outer;

    ActionHandler(DateFragment fragment) {
        outer = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Ids other than 0 to 3 fall through and are ignored.
        switch (msg.what) {
            case 0:
                ToastUtils.showToast(outer.context, "领取成功");
                outer.loadData();
                break;
            case 1:
                // A message object that is null, or that prints as an empty string, falls back to
                // the fixed failure text.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(outer.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(outer.context, "领取失败");
                }
                break;
            case 2:
                outer.updateDates();
                break;
            case 3:
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(outer.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(outer.context, "获取列表失败");
                }
                break;
        }
    }
}
