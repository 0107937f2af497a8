/*
 * Ends a ranking load. Both codes hide the loading view first. Message 0 then shows the rankings.
 * Message 1 shows the error view and a toast with msg.obj when it has text, or a fixed
 * load-failure text otherwise.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class YeJiRankingHandler extends Handler {
    final YeJiRankingActivity activity;

    YeJiRankingHandler(YeJiRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.hideLoading();
                activity.showRankings();
                break;
            case 1:
                // 加载失败
                activity.hideLoading();
                activity.showLoadError();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj
                            .toString());
                } else {
                    ToastUtils.showToast(activity.context, "加载失败");
                }
                break;
        }
    }
}
