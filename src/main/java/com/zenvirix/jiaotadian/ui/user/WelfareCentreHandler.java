/*
 * Passes welfare-centre load results to the activity. Message 0 reports that data has loaded.
 * Message 1 shows an error with msg.obj when it holds text, or a fixed load-failure text
 * otherwise.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class WelfareCentreHandler extends Handler {
    final WelfareCentreActiivty activity;

    WelfareCentreHandler(WelfareCentreActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.onDataLoaded();
                break;
            case 1:
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    activity.showLoadError(msg.obj.toString());
                } else {
                    activity.showLoadError("加载失败");
                }
                break;
        }
    }
}
