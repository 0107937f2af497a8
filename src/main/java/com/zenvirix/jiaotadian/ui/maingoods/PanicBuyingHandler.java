/*
 * Turns results from PanicBuyingLoadTask into UI changes on the handler's thread. Code 1 hides
 * loading and builds the tabs; code 2 shows an error.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PanicBuyingHandler extends Handler {
    final PanicBuyingActivity activity;

    PanicBuyingHandler(PanicBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.hideLoading();
                activity.setupTabs();
                break;
            case 2:
                // The text in msg.obj is shown when it is non-empty. Otherwise the generic "加载失败"
                // is shown.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    activity.showError(msg.obj.toString());
                } else {
                    activity.showError("加载失败");
                }
                break;
        }
    }
}
